/*
 * Lets ECDSA-with-SHA-256 signatures be checked through public calls. Call initVerify with the
 * public key, feed the signed bytes through update, then pass the signature bytes to verify, which
 * reports whether they match the data fed since initVerify.
 */
package com.gardatix.mobile.android;

import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.SignatureException;

import org.spongycastle.jcajce.provider.asymmetric.ec.SignatureSpi;

/*
 * Exposes the protected engine methods of the ECDSA (SHA-256) signature implementation as public methods.
 */
public class CMSignature extends SignatureSpi.ecDSA256 {
	
	public void initVerify(PublicKey publicKey) throws InvalidKeyException {
		super.engineInitVerify(publicKey);
	}
	
	public boolean verify(byte[] sigBytes) throws SignatureException {
		return super.engineVerify(sigBytes);
	}
	
	public boolean verify(byte[] sigBytes, int offset, int length) throws SignatureException {
		return super.engineVerify(sigBytes, offset, length);
	}

	public void update(byte[] dataToVerify, int offset, int length) throws SignatureException {
		super.engineUpdate(dataToVerify, offset, length);
	}
}
