/*
 * Holds static helpers for file sizes, path strings and file I/O. Path helpers work on plain
 * strings and return "" or the input when the separator they look for is absent. The copy path
 * runs copyFile into writeStreamToFile, which replaces the target, writes in 4096-byte chunks and
 * syncs to disk. Failures are reported as false or null rather than thrown.
 */
package com.nd.hellotoy.utils.binding;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    
    // 格式化文件大小
    public static String formatFileSize(long byteCount) {
        double result;
        double suffixIndex; // B,K,M,G,T
        if (byteCount == 0) {
            result = 0;
            suffixIndex = 0;
        } else {
            double n = (double) byteCount;
            double digitGroups = Math.floor(Math.log(byteCount) / Math.log(1024));
            if (digitGroups > 4) {
            	digitGroups = 4;
            }
            result = n / Math.pow(1024, digitGroups);
            suffixIndex = digitGroups;
        }
        return String.format(((result - (int) result) > 0) ? "%,.2f %s" : "%.0f %s", result,
                getSizeUnit((int) suffixIndex));
    }
    
    /**
     * Maps 0 to 4 to the units B to TB; any other index gives "".
     */
    static String getSizeUnit(int index) {
        String unit = "";
        switch (index) {
            case 0:
                unit = "B";
                break;
            case 1:
                unit = "KB";
                break;
            case 2:
                unit = "MB";
                break;
            case 3:
                unit = "GB";
                break;
            case 4:
                unit = "TB";
                break;
            default:
                unit = "";
        }
        return unit;
    }
    
    // 获取文件的扩展名
    public static String getFileExtension(String filename) {
        String result = "";
        int index = filename.lastIndexOf('.');
        if (index != -1) {
            result = filename.substring(index + 1, filename.length());
        }
        return result;
    }
    
    // 获取无扩展名的文件路径
    public static String getPathWithoutExtension(String filename) {
        String result = "";
        int index = filename.lastIndexOf('.');
        if (index != -1) {
            result = filename.substring(0, index);
        }
        return result;
    }
    
    // 获取上级目录
    public static String getParentPath(String filename) {
        String result = "";
        int index = filename.lastIndexOf('/');
        if (index != -1) {
            result = filename.substring(0, index);
        }
        return result;
    }
    
    // 获取文件名
    public static String getFileName(String filename) {
        int index = filename.lastIndexOf('/');
        if (index != -1) {
            return filename.substring(index + 1);
        }
        return filename;
    }
    
    // 路径拼接
    public static String joinPath(String parent, String name) {
        // Avoids a doubled separator when the parent already ends with one.
        if (parent.endsWith(File.separator)) {
            return parent + name;
        }
        return parent + File.separator + name;
    }
    
    // 文件复制
    public static boolean copyFile(File from, File to) {
        boolean result = false;
        try {
            InputStream in = new FileInputStream(from);
            try {
                result = writeStreamToFile(in, to);
            } finally {
                in.close();
            }
        } catch (IOException e) {
        }
        return result;
    }
    
    // 写流到文件
    public static boolean writeStreamToFile(InputStream input, File file) {
        boolean result = false;
        try {
            if (true == file.exists()) {
                file.delete();
            }
            
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int n = 0;
                while (-1 != (n = input.read(buffer))) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.flush();
                try {
                    // Forces the written bytes to storage before close; a sync failure is ignored.
                    out.getFD().sync();
                } catch (IOException e) {
                }
                out.close();
            }
            result = true;
        } catch (IOException e) {
        }
        return result;
    }
    
    /**
     * Returns null for a null file or on any read error.
     */
    public static byte[] readFileBytes(File file) {
        byte[] ret = null;
        if (null != file) {
            try {
                FileInputStream fin = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);
                byte[] buffer = new byte[4096];
                int n = 0;
                while ((n = fin.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                fin.close();
                bos.close();
                ret = bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    
    /**
     * 将二进制数据写入文件
     * 
     * @param bs
     * @param filePath
     * @return
     */
    public static File writeBytesToFile(byte[] bs, String filePath) {
        BufferedOutputStream baos = null;
        File file = null;
        try {
            file = new File(filePath);
            baos = new BufferedOutputStream(new FileOutputStream(file));
            baos.write(bs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 删除指定位置的文件
     * 
     * @param path
     *            文件路径
     * @return 始终返回true
     */
    public static boolean deleteFile(String path) {

        File file = new File(path);

        if (file.isFile() && file.exists()) {
            file.delete();
        }

        return true;
    }
    
    /**
     * 指定文件的更名
     * @param path
     * @param newName
     * @return
     */
    public static boolean renameFile(String path, String newName) {
    	boolean res = false;
    	File file = new File(path);
    	if (file.exists()) {
    		String newPath = file.getParent() + File.separator + newName;
    		if (file.renameTo(new File(newPath))) {
    			res = true;
    		}
    	}
    	return res;
    }
    
}
