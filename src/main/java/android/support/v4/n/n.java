/*
 * Implements a map that keeps its entries in two parallel arrays instead of hash buckets. f_3
 * holds one hash per entry, and g holds the key and value of entry i at slots 2i and 2i+1, with h
 * counting the entries. Lookups go through a(Object) to the hash search a(key, hash), or to a()
 * for the null key, and put, remove and the index accessors all work on the index it returns.
 * Array pairs of capacity 4 and 8 are recycled through two static free lists that every instance
 * shares under one lock; the static a(...) fills them and e(int) drains them.
 */
package android.support.v4.n;

import java.util.Map;

public class n<K, V> {
   /**
    * c and e count the arrays cached in the b and d free lists; each list stops taking arrays once
    * it holds 10.
    */
   static int c;
   static int e;
   private static final int j = 4;
   private static final int k_2 = 10;
   private static final boolean a = false;
   private static final String i = "ArrayMap";
   /**
    * Heads of the free lists for capacity-4 (b) and capacity-8 (d) storage. Each cached pair array
    * links to the next through slot 0 and carries its own hash array in slot 1.
    */
   static Object[] b;
   static Object[] d;
   /**
    * Interleaved keys and values: the key of entry i is at 2i and its value at 2i+1. e allocates
    * it at twice f_3's length.
    */
   Object[] g;
   /**
    * Hash of each entry's key, parallel to g; the null key is stored with hash 0.
    */
   int[] f_3;
   /**
    * Number of live entries; slots at and beyond h in both arrays are unused.
    */
   int h;

   /**
    * Finds the entry index for a non-null key with the given hash, or returns a negative value
    * when the key is absent; put uses the complement of a negative result as the insertion slot.
    * The scans stop at the first different hash, so a key is found only while entries with equal
    * hashes stay adjacent.
    */
   int a(Object key, int hash) {
      int size = this.h;
      int index = -1;
      if(size != 0) {
         index = f.a(this.f_3, size, hash);
         // A negative first result is passed back unchanged; otherwise the hit position is checked
         // before any neighbours are scanned.
         if(index < 0 || key.equals(this.g[index << 1])) {
            return index;
         }

         // Scans forward through the run of equal hashes, so end finishes one past the run.
         int end = index + 1;

         while(end < size && this.f_3[end] == hash) {
            if(key.equals(this.g[end << 1])) {
               return end;
            }

            ++end;
         }

         // Then scans backward from just before the first hit.
         for(index = index + -1; index >= 0 && this.f_3[index] == hash; --index) {
            if(key.equals(this.g[index << 1])) {
               return index;
            }
         }

         // Not found: the complement of end makes put insert after the run of equal hashes. For
         // example, a run at 3..5 gives end 6 and returns -7.
         index = ~end;
      }

      return index;
   }

   /**
    * Same search as a(key, hash), but for the null key: it uses hash 0 and tests key slots against
    * null by identity instead of calling equals.
    */
   int a() {
      int size = this.h;
      int index = -1;
      if(size != 0) {
         index = f.a(this.f_3, size, 0);
         if(index < 0 || this.g[index << 1] == null) {
            return index;
         }

         int end;
         for(end = index + 1; end < size && this.f_3[end] == 0; ++end) {
            if(this.g[end << 1] == null) {
               return end;
            }
         }

         int before;
         for(before = index + -1; before >= 0 && this.f_3[before] == 0; --before) {
            if(this.g[before << 1] == null) {
               index = before;
               return index;
            }
         }

         index = ~end;
      }

      return index;
   }

   /**
    * Allocates storage for size entries. When size is 4 or 8 and the matching free list is
    * non-empty, it takes a cached pair; for any other size, or an empty list, it allocates fresh
    * arrays. It overwrites f_3 and g, so callers must save the old arrays first.
    */
   private void e(int size) {
      if(size == 8) {
         Class lock = a.class;
         synchronized(lock) {
            if(d != null) {
               Object[] cached = d;
               this.g = cached;
               // Unlinks the head: slot 0 holds the next cached array and slot 1 this array's hash
               // array. Both slots are cleared before the array is handed out.
               d = (Object[])((Object[])cached)[0];
               this.f_3 = (int[])((int[])cached[1]);
               cached[1] = null;
               cached[0] = null;
               --e;
               return;
            }
         }
      } else if(size == 4) {
         Class lock = a.class;
         synchronized(lock) {
            if(b != null) {
               Object[] cached = b;
               this.g = cached;
               b = (Object[])((Object[])cached)[0];
               this.f_3 = (int[])((int[])cached[1]);
               cached[1] = null;
               cached[0] = null;
               --c;
               return;
            }
         }
      }

      this.f_3 = new int[size];
      this.g = new Object[size << 1];
   }

   /**
    * Returns an array pair to its free list when the hash array has length 4 or 8 and that list
    * holds fewer than 10; otherwise the arrays are simply dropped. size is the number of used
    * entries, so only slots 2 to 2*size-1 need clearing.
    */
   private static void a(int[] hashes, Object[] array, int size) {
      Class lock;
      int index;
      if(hashes.length == 8) {
         lock = a.class;
         synchronized(lock) {
            if(e < 10) {
               array[0] = d;
               array[1] = hashes;

               // Slots 0 and 1 now hold the link and the hash array, so clearing stops at 2.
               for(index = (size << 1) - 1; index >= 2; --index) {
                  array[index] = null;
               }

               d = array;
               ++e;
            }
         }
      } else if(hashes.length == 4) {
         lock = a.class;
         synchronized(lock) {
            if(c < 10) {
               array[0] = b;
               array[1] = hashes;

               for(index = (size << 1) - 1; index >= 2; --index) {
                  array[index] = null;
               }

               b = array;
               ++c;
            }
         }
      }

   }

   public n() {
      this.f_3 = f.a;
      this.g = f.c;
      this.h = 0;
   }

   /**
    * A zero capacity shares the initial arrays of the no-argument constructor; any other capacity
    * goes through e, which may reuse cached arrays.
    */
   public n(int capacity) {
      if(capacity == 0) {
         this.f_3 = f.a;
         this.g = f.c;
      } else {
         this.e(capacity);
      }

      this.h = 0;
   }

   /**
    * Copies the other map's entries through a(n); a null argument leaves an empty map.
    */
   public n(n other) {
      this();
      if(other != null) {
         this.a(other);
      }

   }

   /**
    * Hands the arrays to the free lists before dropping them. An already empty map is left
    * untouched, so its initial arrays are never recycled.
    */
   public void clear() {
      if(this.h != 0) {
         a(this.f_3, this.g, this.h);
         this.f_3 = f.a;
         this.g = f.c;
         this.h = 0;
      }
   }

   /**
    * Grows capacity to at least minimumCapacity. It copies the h live hashes and 2h pair slots
    * into the new arrays, then offers the old arrays to the free lists; a capacity that is already
    * large enough does nothing.
    */
   public void a(int minimumCapacity) {
      if(this.f_3.length < minimumCapacity) {
         int[] oldHashes = this.f_3;
         Object[] oldArray = this.g;
         this.e(minimumCapacity);
         if(this.h > 0) {
            System.arraycopy(oldHashes, 0, this.f_3, 0, this.h);
            System.arraycopy(oldArray, 0, this.g, 0, this.h << 1);
         }

         a(oldHashes, oldArray, this.h);
      }

   }

   public boolean containsKey(Object key) {
      boolean found;
      if(this.a(key) >= 0) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   /**
    * Returns the entry index for key, or a negative value when the key is absent; null keys go to
    * the hash-0 search.
    */
   public int a(Object key) {
      int index;
      if(key == null) {
         index = this.a();
      } else {
         index = this.a(key, key.hashCode());
      }

      return index;
   }

   /**
    * Scans the value slots (odd indices) in order, comparing with equals, or by identity when
    * looking for null. It returns the entry index by halving the slot (slot 5 gives entry 2), or
    * -1 when nothing matches; the first match wins.
    */
   int b(Object value) {
      int end = this.h * 2;
      Object[] array = this.g;
      int result = -1;
      int index = 1;
      if(value == null) {
         while(index < end) {
            if(array[index] == null) {
               result = index >> 1;
               break;
            }

            index += 2;
         }
      } else {
         while(index < end) {
            if(value.equals(array[index])) {
               result = index >> 1;
               break;
            }

            index += 2;
         }
      }

      return result;
   }

   public boolean containsValue(Object value) {
      boolean found;
      if(this.b(value) >= 0) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   public V get(Object key) {
      int index = this.a(key);
      Object value;
      if(index >= 0) {
         value = this.g[(index << 1) + 1];
      } else {
         value = null;
      }

      return (V) value;
   }

   /**
    * The index must be below size(); these accessors read and write g directly without checking.
    */
   public K b(int index) {
      return (K) this.g[index << 1];
   }

   public V c(int index) {
      return (V) this.g[(index << 1) + 1];
   }

   /**
    * Replaces the value at an entry index and returns the previous value.
    */
   public V a(int index, V value) {
      int slot = (index << 1) + 1;
      Object old = this.g[slot];
      this.g[slot] = value;
      return (V) old;
   }

   public boolean isEmpty() {
      boolean empty;
      if(this.h <= 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   /**
    * Replaces the value when the key already exists; otherwise inserts at the complement of the
    * search result, growing first when the arrays are full. Growth takes 0-3 entries to capacity 4
    * and 4-7 entries to 8; from 8 up it adds half, so 8 becomes 12 and 12 becomes 18.
    */
   public V put(K key, V value) {
      int hash = 0;
      byte defaultGrowSize = 8;
      int index;
      if(key == null) {
         index = this.a();
      } else {
         hash = key.hashCode();
         index = this.a(key, hash);
      }

      if(index >= 0) {
         index = (index << 1) + 1;
         Object old = this.g[index];
         this.g[index] = value;
         return (V) old;
      } else {
         int insertAt = ~index;
         if(this.h >= this.f_3.length) {
            int newSize;
            if(this.h >= 8) {
               newSize = this.h + (this.h >> 1);
            } else {
               newSize = this.h;
               if(newSize < 4) {
                  newSize = 4;
               } else {
                  newSize = defaultGrowSize;
               }
            }

            int[] oldHashes = this.f_3;
            Object[] oldArray = this.g;
            this.e(newSize);
            // The old arrays are full at this point, so they are copied whole before being
            // recycled.
            if(this.f_3.length > 0) {
               System.arraycopy(oldHashes, 0, this.f_3, 0, oldHashes.length);
               System.arraycopy(oldArray, 0, this.g, 0, oldArray.length);
            }

            a(oldHashes, oldArray, this.h);
         }

         // Shifts the entries from insertAt onward one place right to open the slot, keeping
         // hashes and pairs aligned.
         if(insertAt < this.h) {
            System.arraycopy(this.f_3, insertAt, this.f_3, insertAt + 1, this.h - insertAt);
            System.arraycopy(this.g, insertAt << 1, this.g, insertAt + 1 << 1, this.h - insertAt << 1);
         }

         this.f_3[insertAt] = hash;
         this.g[insertAt << 1] = key;
         this.g[(insertAt << 1) + 1] = value;
         ++this.h;
         return null;
      }
   }

   /**
    * Ensures room for both maps up front. When this map is empty, the other map's arrays are
    * copied wholesale and keep their order; otherwise each entry goes through put, so keys already
    * present get their values replaced.
    */
   public void a(n<? extends K, ? extends V> other) {
      int otherSize = other.h;
      this.a(this.h + otherSize);
      if(this.h == 0) {
         if(otherSize > 0) {
            System.arraycopy(other.f_3, 0, this.f_3, 0, otherSize);
            System.arraycopy(other.g, 0, this.g, 0, otherSize << 1);
            this.h = otherSize;
         }
      } else {
         for(int index = 0; index < otherSize; ++index) {
            this.put(other.b(index), other.c(index));
         }
      }

   }

   public V remove(Object key) {
      int index = this.a(key);
      Object value;
      if(index >= 0) {
         value = this.d(index);
      } else {
         value = null;
      }

      return (V) value;
   }

   /**
    * Removes the entry at index and returns its value. Removing the last entry recycles the arrays
    * and resets to the initial ones. A capacity above 8 that is less than a third used is shrunk:
    * capacity 24 with 7 entries moves to 8, and 48 with 12 entries moves to 18. Otherwise the
    * entries after index shift left in place.
    */
   public V d(int index) {
      byte defaultShrinkSize = 8;
      Object old = this.g[(index << 1) + 1];
      if(this.h <= 1) {
         a(this.f_3, this.g, this.h);
         this.f_3 = f.a;
         this.g = f.c;
         this.h = 0;
      } else if(this.f_3.length > 8 && this.h < this.f_3.length / 3) {
         int newSize;
         if(this.h > 8) {
            newSize = this.h + (this.h >> 1);
         } else {
            newSize = defaultShrinkSize;
         }

         int[] oldHashes = this.f_3;
         Object[] oldArray = this.g;
         // h is decremented first so the tail length excludes the removed entry. Entries before
         // index copy across as they are, and those after it shift left by one into the new
         // arrays.
         this.e(newSize);
         --this.h;
         if(index > 0) {
            System.arraycopy(oldHashes, 0, this.f_3, 0, index);
            System.arraycopy(oldArray, 0, this.g, 0, index << 1);
         }

         if(index < this.h) {
            System.arraycopy(oldHashes, index + 1, this.f_3, index, this.h - index);
            System.arraycopy(oldArray, index + 1 << 1, this.g, index << 1, this.h - index << 1);
         }
      } else {
         --this.h;
         if(index < this.h) {
            System.arraycopy(this.f_3, index + 1, this.f_3, index, this.h - index);
            System.arraycopy(this.g, index + 1 << 1, this.g, index << 1, this.h - index << 1);
         }

         // Clears the vacated last pair so the removed key and value are no longer referenced from
         // g.
         this.g[this.h << 1] = null;
         this.g[(this.h << 1) + 1] = null;
      }

      return (V) old;
   }

   public int size() {
      return this.h;
   }

   /**
    * Equal to any Map of the same size that holds a matching value for each of these keys. A null
    * value matches only when the other map really contains the key. A NullPointerException or
    * ClassCastException from the other map counts as not equal.
    */
   @Override
   public boolean equals(Object object) {
      boolean result = true;
      if(this != object) {
         if(object instanceof Map) {
            Map map = (Map)object;
            if(this.size() != map.size()) {
               result = false;
            } else {
               int index = 0;

               while(true) {
                  try {
                     if(index >= this.h) {
                        break;
                     }

                     Object key = this.b(index);
                     Object mine = this.c(index);
                     Object theirs = map.get(key);
                     if(mine == null) {
                        if(theirs != null || !map.containsKey(key)) {
                           return false;
                        }
                     } else if(!mine.equals(theirs)) {
                        return false;
                     }

                     ++index;
                  } catch (NullPointerException npe) {
                     return false;
                  } catch (ClassCastException cce) {
                     return false;
                  }
               }
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   /**
    * Sums the stored key hash XOR the value hash over all entries, using 0 for a null value, so
    * entry order does not change the result.
    */
   @Override
   public int hashCode() {
      int[] hashes = this.f_3;
      Object[] array = this.g;
      int index = 0;
      int valueSlot = 1;
      int result = 0;

      for(int size = this.h; index < size; valueSlot += 2) {
         Object value = array[valueSlot];
         int hash = hashes[index];
         int valueHash;
         if(value == null) {
            valueHash = 0;
         } else {
            valueHash = value.hashCode();
         }

         result += valueHash ^ hash;
         ++index;
      }

      return result;
   }

   /**
    * Presizes the builder at 28 characters per entry and prints a key or value that is this map
    * itself as "(this Map)", avoiding endless recursion.
    */
   @Override
   public String toString() {
      String text;
      if(this.isEmpty()) {
         text = "{}";
      } else {
         StringBuilder builder = new StringBuilder(this.h * 28);
         builder.append('{');

         for(int index = 0; index < this.h; ++index) {
            if(index > 0) {
               builder.append(", ");
            }

            Object key = this.b(index);
            if(key != this) {
               builder.append(key);
            } else {
               builder.append("(this Map)");
            }

            builder.append('=');
            Object value = this.c(index);
            if(value != this) {
               builder.append(value);
            } else {
               builder.append("(this Map)");
            }
         }

         builder.append('}');
         text = builder.toString();
      }

      return text;
   }
}
