/*
 * Produces readable text dumps of objects by reflection and offers small type checks on classes
 * and fields. dump walks every declared field of the object's class and its superclasses and
 * prints name=value. Arrays are expanded element by element, and List fields item by item through
 * a recursive dump call. The other helpers report whether a class or field is a List, Set or
 * collection, implements an interface, or is private or primitive, and give a field's generic
 * element type.
 */
package com.nd.widgetres;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ReflectUtils {
    private static String tag = ReflectUtils.class.getName();

    /**
     * Forces access on the field and returns null when the read throws, so a null result means
     * either a null value or a failed read.
     */
    public static Object getFieldValue(Field f, Object obj) {
        try {
            f.setAccessible(true);
            return f.get(obj);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * A top-level List prints one "list item:" entry per element. Any other object goes to
     * dumpObject, which needs a non-null object, and so does each list element.
     */
    public static String dump(Object obj) {
        StringBuilder builder = new StringBuilder();
        if (obj instanceof List<?>) {
            List<?> list = (List<?>) obj;
            if (list != null) {
                for (Object item : list) {
                    builder.append("\nlist item:" + dumpObject(item));
                }
            }
        } else {
            builder.append(dumpObject(obj));
        }
        return builder.toString();
    }

    /**
     * Collects the declared fields of each class up the superclass chain, subclass fields first,
     * including private and static ones. The recursion stops once getSuperclass returns null.
     */
    private static List<Field> getAllFields(Class clazz) {
        Field[] fields = clazz.getDeclaredFields();
        List<Field> list = new ArrayList<Field>();
        if (fields != null && fields.length > 0) {
            for (int i = 0; i < fields.length; i++) {
                list.add(fields[i]);
            }
        }

        Class superClass = clazz.getSuperclass();
        if (superClass != null) {
            List<Field> superFields = getAllFields(superClass);
            list.addAll(superFields);
        }
        return list;
    }

    private static String dumpObject(Object obj) {
        StringBuilder builder = new StringBuilder();
        List<Field> fields = getAllFields(obj.getClass());
        for (Field f : fields) {
            // Only List-typed fields are expanded. Set and Map fields fall through to the plain
            // name=value branch and print through their toString.
            if (ReflectUtils.isListField(f)) {
                try {
                    f.setAccessible(true);
                    List<?> list = (List<?>) f.get(obj);
                    if (list != null) {
                        // Recursion follows each item into its own fields, so the dumped object
                        // graph must be free of cycles.
                        for (Object item : list) {
                            builder.append("\n" + f.getName() + " item:"
                                    + dump(item) + "\n");
                        }
                    }
                } catch (IllegalAccessException e) {
                    // When the read fails, a stack trace is printed and that field is left out of
                    // the output.
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else if (f.getType().isArray()) {
                // Primitive arrays such as int[] are boxed element by element before printing.
                builder.append("\n" + f.getName() + "="
                        + arrayToString(ReflectUtils.getFieldValue(f, obj)));
            } else {
                builder.append("\n" + f.getName() + "="
                        + ReflectUtils.getFieldValue(f, obj));
            }
        }
        return builder.toString();
    }

    private static String arrayToString(Object array) {
        if (array == null) {
            // A null array prints as the text null, which is what Arrays.deepToString returns for
            // a null argument.
            return Arrays.deepToString((Object[]) null);
        }
        // Array.get reads any array type, and copying into Object[] lets deepToString also expand
        // nested arrays.
        Object[] items = new Object[Array.getLength(array)];
        for (int i = 0; i < items.length; i++) {
            items[i] = Array.get(array, i);
        }
        return Arrays.deepToString(items);
    }

    /**
     * Interfaces are compared by class name, not identity. The check covers the class's direct
     * interfaces, their parent interfaces recursively, then the superclass chain. Example: for
     * ArrayList and Collection, the direct interface List has Collection as a parent, which
     * matches by name, so the result is true.
     */
    public static boolean implementsInterface(Class<?> clz, Class<?> intfClz) {
        Class<?>[] intfs = clz.getInterfaces();
        boolean isImp = false;
        int len = intfs.length;
        for (int i = 0; i < len; i++) {
            if (intfs[i].getName().equals(intfClz.getName())) {
                return true;
            } else {
                Class<?>[] subintfs = intfs[i].getInterfaces();
                for (int k = 0; k < subintfs.length; k++) {
                    if (subintfs[k].getName().equals(intfClz.getName())) {
                        return true;
                    } else {
                        if (implementsInterface(subintfs[k], intfClz)) {
                            return true;
                        }
                    }
                }
            }
        }
        if (clz.getSuperclass() != null) {
            isImp = implementsInterface(clz.getSuperclass(), intfClz);
        }
        return isImp;
    }

    /**
     * True only for List or Set subtypes; a Queue type or Collection itself gives false.
     */
    public static boolean isCollection(Class<?> clz) {
        return isList(clz) || isSet(clz);
    }

    public static boolean isCollectionField(Field f) {
        return isCollection(f.getType());
    }

    public static boolean isList(Class<?> clz) {
        return List.class.isAssignableFrom(clz);
    }

    public static boolean isListField(Field f) {
        return isList(f.getType());
    }

    public static boolean isSet(Class<?> clz) {
        return Set.class.isAssignableFrom(clz);
    }

    public static boolean isSetField(Field f) {
        return isSet(f.getType());
    }

    /**
     * Returns the first type argument of a generic field, for example String for a List<String>
     * field, and null for raw or non-generic fields. The cast requires that argument to be a plain
     * class.
     */
    public static Class<?> getElementType(Field field) {
        Type fc = field.getGenericType();
        if (fc == null)
            return null;
        if (fc instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) fc;
            return (Class<?>) pt.getActualTypeArguments()[0];
        } else {

            return null;
        }
    }

    /**
     * The runtime class of the array decides the result, so a String[] passed as Object[] still
     * yields String.
     */
    public static <T> Class<?> getComponentType2(T[] array) {
        Class<?> cls = array.getClass();
        return cls.getComponentType();
    }

    public static boolean isPrivateField(Field f) {
        int mod = f.getModifiers();
        return Modifier.isPrivate(mod);
    }

    public static boolean isPrimitiveField(Field f) {
        return f.getType().isPrimitive();
    }
}
