/*
 * Wraps the SharedPreferences file named after the app package, the same file UpdateUtils uses for
 * its download records, with typed getters and setters. Every setter commits at once through one
 * shared editor, so the value is persisted before the call returns. Objects are stored as Base64
 * text of their Java serialization and read back the same way.
 */
package com.nd.update.a;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

class PrefsStore
{
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsStore()
    {
        preferences = ContextProvider.getContext().getSharedPreferences(
                ContextProvider.getContext().getPackageName(), 0);
        // The editor is created once and reused by every setter, and each put is followed by its
        // own commit.
        editor = preferences.edit();
    }

    public void setBoolean(String key, boolean value)
    {
        // commit() writes synchronously, and its boolean result is ignored here.
        editor.putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        return preferences.getBoolean(key, defValue);
    }

    public void setInt(String key, int value)
    {
        editor.putInt(key, value).commit();
    }

    public int getInt(String key, int defValue)
    {
        return preferences.getInt(key, defValue);
    }


    public void setFloat(String key, float value)
    {
        editor.putFloat(key, value).commit();
    }

    public float getFloat(String key, float defValue)
    {
        return preferences.getFloat(key, defValue);
    }

    public void setString(String key, String value)
    {
        editor.putString(key, value).commit();
    }

    public String getString(String key, String defValue)
    {
        return preferences.getString(key, defValue);
    }



    public void setLong(String key, long value)
    {
        editor.putLong(key, value).commit();
    }

    public long getLong(String key, long defValue)
    {
        return preferences.getLong(key, defValue);
    }

    public void setObject(String key, Object obj)
    {
        // Anything not Serializable is refused with a RuntimeException before any write.
        if(obj instanceof Serializable) {

            ByteArrayOutputStream baos = null;
            ObjectOutputStream oos = null;

            try {
                baos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                // Base64 turns the serialized bytes into text that putString can hold.
                String encodeStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                setString(key, encodeStr);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    oos.close();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else {
            throw new RuntimeException("请将object所在的类实现Serializable接口");
        }
    }

    public Object getObject(String key, Object defValue)
    {
        // A missing key and an empty string both fall through to defValue without any decoding.
        String encodeStr = getString(key, "");
        if(!TextUtils.isEmpty(encodeStr)) {

            byte[] decodeBytes = Base64.decode(encodeStr.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;

            try {
                bais = new ByteArrayInputStream(decodeBytes);
                ois = new ObjectInputStream(bais);

                // defValue is replaced only on a successful read; any decoding or class error is
                // printed and the caller's default is returned.
                defValue = ois.readObject();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    ois.close();
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return defValue;
    }
}
