package com.sollabex.inapp;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesEncrypter {
	SecretKeySpec secretKey;
	Cipher ecipher;
	Cipher dcipher;

	public DesEncrypter() {
		AlgorithmParameterSpec paramSpec = new IvParameterSpec(new byte[] {
				-114, 18, 57, -100, 7, 114, 111, 90, -114, 18, 57, -100, 7, 114, 111, 90 });
		try {
			ecipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			dcipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			generateKey();
			ecipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
			dcipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
		} catch (InvalidAlgorithmParameterException e) {
		} catch (NoSuchPaddingException exc2) {
		} catch (NoSuchAlgorithmException exc) {
		} catch (InvalidKeyException inv) {
		}

	}

	public void generateKey() {
		try {
			byte[] keyStart = "KEY_SEED_PLACEHOLDER".getBytes();
			KeyGenerator kgen = KeyGenerator.getInstance("AES");
			SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
			sr.setSeed(keyStart);
			kgen.init(128, sr);
			SecretKey skey = kgen.generateKey();
			byte[] key = skey.getEncoded();
			secretKey = new SecretKeySpec(key, "AES");
		} catch (Exception exc) {
		}

	}

	/**
	 * to encrypt the whole file content of original into destination
	 * 
	 * @param original
	 *            file contents to be encrypted
	 * @param destination
	 *            file the encrypted contents are written to
	 * @return will return true on success or return false
	 */
	public boolean encryptFile(String original, String destination) {
		boolean success = false;
		try {
			File f1 = new File(original);
			InputStream in = new FileInputStream(f1);

			// Create an output stream
			File f2 = new File(destination);
			OutputStream out = new FileOutputStream(f2);

			// Read bytes from the input stream, encrypt, and write to the output
			// stream
			byte[] buf = new byte[1024];
			OutputStream out1 = new CipherOutputStream(out, ecipher);
             
            System.out.println("decrypted out = "+out1);
            int numRead = 0;
            while((numRead= in.read(buf))>=0)
            {   
            	out1.write(buf,0,numRead);
            }
            
			System.out.println("DesEncrypter.encrypt()");
			out1.close();
			success=true;
		} catch (IOException e) {
			e.printStackTrace();

		}
		return success;
	}

	/**
	 * To unhide the file contents
	 * 
	 * @param path
	 */
	public boolean unHide(String path,
			OutputStream out) {
		boolean success = false;
		try {
			File f1 = new File(path);
			InputStream in = new FileInputStream(f1);

			int numRead = 0;

			// Read bytes from the input stream, decrypt, and write to the output
			// stream
			byte[] buf = new byte[1024];
			InputStream in1 = new CipherInputStream(in, dcipher);
			while ((numRead = in1.read(buf)) >= 0) {
				out.write(buf, 0, numRead);
			}
			out.flush();
			out.close();

			System.out.println("DesEncrypter.decrypt()");
			success = true;
		} catch (Exception exc) {
		}
		return success;
	}

	/**
	 * To decrypt the contents of original into destination
	 * 
	 * @param original
	 * @param destination
	 */
	public void decryptFile(String original, String destination) {

		try {

			File f1 = new File(original);
			InputStream in = new FileInputStream(f1);

			File f2 = new File(destination);
			OutputStream out = new FileOutputStream(f2);

			int numRead = 0;

			// Read bytes from the input stream, decrypt, and write to the output
			// stream
			byte[] buf = new byte[1024];
			System.out.println("2 initial in = " + in + " and out = " + out);
			InputStream in1 = new CipherInputStream(in, dcipher);
			while ((numRead = in1.read(buf)) >= 0) {
				out.write(buf, 0, numRead);
			}
			out.flush();
			out.close();

			System.out.println("DesEncrypter.decrypt()");

		} catch (IOException e) {
		}
	}

	public void decryptThumb(String original, String destination) {

		try {

			File f1 = new File(original);
			InputStream in = new FileInputStream(f1);

			File f2 = new File(destination);
			OutputStream out = new FileOutputStream(f2);

			int numRead = 0;

			// Read bytes from the input stream, decrypt, and write to the output
			// stream
			byte[] buf = new byte[1024];
			System.out.println("2 initial in = " + in + " and out = " + out);
			InputStream in1 = new CipherInputStream(in, dcipher);
			while ((numRead = in1.read(buf)) >= 0) {
				out.write(buf, 0, numRead);
			}
			out.flush();
			out.close();
			System.out.println("DesEncrypter.decrypt()");

		} catch (IOException e) {
		}
	}

	/**
	 * To Move the file from one location to other location and encrypt it there
	 * 
	 * @param original
	 * @param destination
	 */
	public void moveFile(String original, String destination) {

		System.out.println("MainMenu.handleFile()");

		File f = new File(original);
		System.out.println("f = " + f);
		File f2 = new File(destination);
		System.out.println("f2 = " + f2);
		boolean result = encryptFile(original, destination);
		System.out.println("result = " + result);

		if (result) {
			f.delete();
		}
	}

	/**
	 * To decrypt the input stream into the output stream
	 */
	public void decryptFile(InputStream in, OutputStream out) {
		try {

			int numRead = 0;

			// Read bytes from the input stream, decrypt, and write to the output
			// stream
			byte[] buf = new byte[1024];
			System.out.println("2 initial in = " + in + " and out = " + out);
			InputStream in1 = new CipherInputStream(in, dcipher);
			while ((numRead = in1.read(buf)) >= 0) {
				out.write(buf, 0, numRead);
			}
			out.flush();
			out.close();

			System.out.println("DesEncrypter.decrypt()");

		} catch (IOException e) {
		}
	}
	
	public String encryptString1(String str) {
		// Encode the string into bytes using utf-8
		try {

			byte[] utf8 = str.getBytes("UTF8");

			// Encrypt
			byte[] enc = ecipher.doFinal(utf8);

			return Base64.encodeToString(enc, Base64.DEFAULT);
		} catch (BadPaddingException e) {
		} catch (IllegalBlockSizeException e) {
		} catch (UnsupportedEncodingException e) {
		}
		return null;
	}

	public String decryptString1(String str) {
		try {
			byte[] dec = dcipher.doFinal(Base64.decode(str, Base64.DEFAULT));

			// Decode using utf-8
			return new String(dec, "UTF8");
		} catch (BadPaddingException e) {
		} catch (IllegalBlockSizeException e) {
		} catch (UnsupportedEncodingException e) {
		}
		return null;
	}
	
	/**
	 * Shifts upper case letters forward and lower case letters backward by three
	 * @param str
	 * @return
	 */
public String encryptString2(String str){
    System.out.println("String to encrypt = "+str);
    char[] strChars=str.toCharArray();
    char[] capAlfabats={'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};
    char[] smlAlfabats={'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z'};
    for(int i=0;i<strChars.length;i++){
        for(int j=0;j<capAlfabats.length;j++){
            if(strChars[i]==capAlfabats[j]){
                if(j+3<capAlfabats.length){
                strChars[i]=capAlfabats[j+3];
                }
                else if(j==23){
                    strChars[i]=capAlfabats[0];
                }
                else if(j==24){
                    strChars[i]=capAlfabats[1];
                }
                else if(j==25){
                    strChars[i]=capAlfabats[2];
                }
                break;
            }
            else if(strChars[i]==smlAlfabats[j]){
                if(j-3>=0){
                strChars[i]=smlAlfabats[j-3];
                }
                else if(j==2){
                    strChars[i]=smlAlfabats[25];
                }
                else if(j==1){
                    strChars[i]=smlAlfabats[24];
                }
                else if(j==0){
                    strChars[i]=smlAlfabats[23];
                }
                break;
            }
        }
    }
    System.out.println("encrypted result = "+new String(strChars));
    return new String(strChars);
}
/**
 * Reverses the letter shift done by encryptString2
 * @param str
 * @return
 */
public String decryptString2(String str){
    System.out.println("String to decrypt = "+str);
    char[] strChars=str.toCharArray();
    char[] capAlfabats={'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};
    char[] smlAlfabats={'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z'};
    for(int i=0;i<strChars.length;i++){
        for(int j=0;j<capAlfabats.length;j++){
            if(strChars[i]==capAlfabats[j]){
                if(j-3>=0){
                strChars[i]=capAlfabats[j-3];
                }
                else if(j==2){
                    strChars[i]=capAlfabats[25];
                }
                else if(j==1){
                    strChars[i]=capAlfabats[24];
                }
                else if(j==0){
                    strChars[i]=capAlfabats[23];
                }
                break;
            }
            else if(strChars[i]==smlAlfabats[j]){
                if(j+3<smlAlfabats.length){
                    
                strChars[i]=smlAlfabats[j+3];
                }
                else if(j==23){
                    strChars[i]=smlAlfabats[0];
                }
                else if(j==24){
                    strChars[i]=smlAlfabats[1];
                }
                else if(j==25){
                    strChars[i]=smlAlfabats[2];
                }
                break;
            }
        }
    }
    System.out.println("decrypted result = "+new String(strChars));
    return new String(strChars);
}
public boolean copyFile(String path,
		OutputStream out) {
	boolean success = false;
	try {
		File f1 = new File(path);
		FileInputStream in = new FileInputStream(f1);

		byte byteArray[] = new byte[in.available()];
		while (in.read(byteArray) > 0){
		}
		out.write(byteArray);
		out.flush();
		out.close();
		in.close();
		success = true;
	} catch (Exception exc) {
		exc.printStackTrace();
	}
	return success;
}

public boolean copyFileToHiddenpath(String path, String finalpath) {
	boolean success = false;
	try {
		File f1 = new File(path);
		FileInputStream in = new FileInputStream(f1);
		File f2 = new File(finalpath);
		FileOutputStream out = new FileOutputStream(f2);
		byte byteArray[] = new byte[in.available()];
		while (in.read(byteArray) > 0){
		}
		out.write(byteArray);
		out.flush();
		out.close();
		in.close();
		success = true;
	} catch (Exception exc) {

		exc.printStackTrace();
	}
	return success;
}

/**
 * Encrypts the password file into destination, then replaces the original with it
 * 
 * @param original
 * @param destination
 */

public boolean encripytPassword(String original, String destination) {
	boolean success = false;
	try {
		File f1 = new File(original);
		InputStream in = new FileInputStream(f1);

		// Create an output stream
		File f2 = new File(destination);
		OutputStream out = new FileOutputStream(f2);

		// Read bytes from the input stream, encrypt, and write to the output
		// stream
		byte[] buf = new byte[1024];
		OutputStream out1 = new CipherOutputStream(out, ecipher);
         
        System.out.println("decrypted out = "+out1);
        int numRead = 0;
        while((numRead= in.read(buf))>=0)
        {   
        	out1.write(buf,0,numRead);
        }
        
		System.out.println("DesEncrypter.encrypt()");
		out1.close();
		
		f1.delete();
		f2.renameTo(new File(original));
		success = true;
	} catch (IOException e) {
		e.printStackTrace();
	} 
	return success;
}

/**
 * Decrypts the password file into destination, then replaces the original with it
 * 
 * @param original
 * @param destination
 */
public void decryptPassword(String original, String destination) {

	try {

		File f1 = new File(original);
		InputStream in = new FileInputStream(f1);

		File f2 = new File(destination);
		OutputStream out = new FileOutputStream(f2);

		int numRead = 0;

		// Read bytes from the input stream, decrypt, and write to the output
		// stream
		byte[] buf = new byte[1024];
		System.out.println("2 initial in = " + in + " and out = " + out);
		InputStream in1 = new CipherInputStream(in, dcipher);
		while ((numRead = in1.read(buf)) >= 0) {
			out.write(buf, 0, numRead);
		}
		out.flush();
		out.close();
		
		f1.delete();
		f2.renameTo(new File(original));

	} catch (IOException e) {}
	}
}
