/*
 * Decrypts a DES-CBC stream with PKCS5 padding by writing the plaintext through a
 * CipherOutputStream into one fixed temporary file on external storage. It then returns a fresh
 * FileInputStream over that file. The same key bytes serve as both the DES key and the IV. decrypt
 * and copyStream share the static path fields, so each call truncates and rewrites the file that
 * an earlier caller may still be reading.
 */
package com.ixletra.broadcast;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DesFileDecryptor {
	private static String key=""; 
	/**
	 * Set to the temporary file's path on every decrypt call, before any step that can fail.
	 */
	public static String decryptedPath = null;
	public static String tempFilePath = Environment.getExternalStorageDirectory()
			+ File.separator + "odia_temp.txt";
    public static InputStream decrypt(InputStream inputStream) {    	
    	InputStream decryptedInputStream = null;
    	OutputStream out = null;
    	try {     		    		    		        	      
    		decryptedPath = tempFilePath;   	  
    	   // Opening this stream creates or truncates the temporary file before any decryption
    	   // happens.
    	   out = new FileOutputStream(tempFilePath);    	    
    	 
    	     DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("US-ASCII"));
    	        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
    	        SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
    	       Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
    	        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(key.getBytes()));
    	         // Wrapping replaces out, so the close in the catch block closes the cipher stream
    	         // and, through it, the file stream.
    	         out = new CipherOutputStream(out, cipher);    	         
    	         // copyStream closes both streams, which makes the cipher emit its final block.
    	         // Only after that is the file complete and safe to reopen for reading.
    	         copyStream(inputStream, out);   decryptedInputStream =new FileInputStream(tempFilePath);
         } catch (Exception e) {
        	 e.printStackTrace();
        	 try {
        		 if (out != null)
        			 out.close();
        		 inputStream.close();
        	 } catch (IOException ignored) {
        	 }
         }
    	// Stays null whenever any step throws, so callers get null instead of an exception.
    	return decryptedInputStream;
    }

	private static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[4096];
		int bytesRead;
		// read returns -1 only at end of stream. A read of zero bytes writes nothing and loops
		// again.
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
		output.flush();
		output.close();
		input.close();
	}
}
