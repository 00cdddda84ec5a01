/*
 * Handles the activation file and the PGP encryption of files. verifyLicense treats the app as
 * activated when the private file named by LICENSE_FILE has a first line. encryptFileWithPublicKey
 * reads a public key ring from a raw resource, readPublicKey picks its first encryption-capable
 * key, and encrypt writes the named file to a caller's stream as compressed, AES-128-encrypted PGP
 * data. Loading the class registers the Spongy Castle provider at the front of the provider list.
 */
package com.gardatix.mobile.android;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.RequiresPermission;
import android.util.Log;

import com.gardatix.mobile.core3.ResourceIdResolver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Iterator;

import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.openpgp.PGPCompressedData;
import org.spongycastle.openpgp.PGPCompressedDataGenerator;
import org.spongycastle.openpgp.PGPEncryptedData;
import org.spongycastle.openpgp.PGPEncryptedDataGenerator;
import org.spongycastle.openpgp.PGPException;
import org.spongycastle.openpgp.PGPLiteralData;
import org.spongycastle.openpgp.PGPPublicKey;
import org.spongycastle.openpgp.PGPPublicKeyRing;
import org.spongycastle.openpgp.PGPPublicKeyRingCollection;
import org.spongycastle.openpgp.PGPUtil;

public class CMLicenseUtil {
	/**
	 * This is package-visible so that ActivateCommandHandlerImpl writes the key to the same
	 * private file that verifyLicense reads.
	 */
	static final String LICENSE_FILE = "cm.lic";
	private static final String TAG = CMLicenseUtil.class.getCanonicalName();
	
	static {
		Security.insertProviderAt(new BouncyCastleProvider(), 1);
	}
	
	/**
	 * Checks whether the CM software has been activated.
	 * 
	 * verifyLicense
	 * @return true if the license file holds a signature line
	 */
	@RequiresPermission(allOf={Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET})
	public static boolean verifyLicense(Context context){
		Log.i(TAG, "Verifying Gardatix license...");
		boolean sumValid = false;
		try {
			// Open the license file and read the signature line.
			LineNumberReader lineIn= new LineNumberReader(new InputStreamReader(context.openFileInput(LICENSE_FILE)));
			// Only the first line is read and its content is not checked, so an empty first line
			// still counts as activated, while an empty file yields null.
			String signature = lineIn.readLine();
		
			lineIn.close();
		
			// Check to see if we have a signature. If not, that's an automatic failure (signature field empty!).
			if (signature!=null) { 
				sumValid = true;
			}
		}catch(IOException | StringIndexOutOfBoundsException e) { // signature field empty
			// A missing file arrives here as FileNotFoundException, which leaves the result false.
			Log.e(TAG, e.getMessage());
		}
		
		Log.d(TAG, "Verifying Gardatix license returning " + sumValid);
		return sumValid;
	}

	public static void encryptFileWithPublicKey(Context context, String inputFileName, OutputStream out) throws IOException, PGPException, NoSuchProviderException{
		Resources res = context.getResources();
		ResourceIdResolver resourceResolver = new ResourceIdResolver(context, "raw","gardatix_app");
		InputStream pgpPubKeyInputStream = res.openRawResource(resourceResolver.getId());

		PGPPublicKey publicKey = readPublicKey(pgpPubKeyInputStream);
		encrypt(inputFileName, out, publicKey);
	}
	private static void encrypt(String fileName, OutputStream out, PGPPublicKey encKey) throws IOException, NoSuchProviderException, PGPException {
		
		// Initialize the writers
		DataOutputStream dataOut = new DataOutputStream(out);
		// The compressed packet is built fully in memory first, so its exact length can be passed
		// to the encrypted data generator's open call.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PGPCompressedDataGenerator compressedData = new PGPCompressedDataGenerator(PGPCompressedData.ZIP);
		
		// Write the file to the literal data of the archive
		PGPUtil.writeFileToLiteralData(compressedData.open(baos), PGPLiteralData.BINARY, new File(fileName));
		// Closing the generator finishes the compressed packet. This must happen before baos is
		// read, or the bytes would be incomplete.
		compressedData.close();
		// Initialize the encrypted data generator
		PGPEncryptedDataGenerator pgpEncryptedDataGenerator = new PGPEncryptedDataGenerator(PGPEncryptedData.AES_128, new SecureRandom(), "SC");
		pgpEncryptedDataGenerator.addMethod(encKey);
		byte[] bytes = baos.toByteArray();
		OutputStream cOut = pgpEncryptedDataGenerator.open(dataOut, bytes.length);
		cOut.write(bytes);
		pgpEncryptedDataGenerator.close();
		// Closing dataOut also closes the caller's stream out.
		dataOut.close();
	}

	static private PGPPublicKey readPublicKey(InputStream input) throws IOException, PGPException {
		PGPPublicKeyRingCollection pgpPubKeyRingCollection = new PGPPublicKeyRingCollection(PGPUtil.getDecoderStream(input));

		// iterate through each key ring
		Iterator<PGPPublicKeyRing> iter = pgpPubKeyRingCollection.getKeyRings();
		PGPPublicKey pubKey = null;
		
		// Scanning stops at the first ring that holds an encryption key, and within a ring the
		// first such key wins. A ring whose primary key cannot encrypt still yields its encryption
		// subkey.
		while (iter.hasNext() && pubKey == null) {
			PGPPublicKeyRing keyRing = iter.next();
			Iterator<PGPPublicKey> keyIter = keyRing.getPublicKeys();
			while (keyIter.hasNext()) {
				PGPPublicKey key = keyIter.next();
				if (key.isEncryptionKey()) {
					pubKey = key;
					break;
				}
			}
		}

		if (pubKey == null) {
			// A key file with no encryption-capable key fails here rather than returning null.
			throw new IOException("Can't find public key in key ring.");
		}

		return pubKey;
	}
}
