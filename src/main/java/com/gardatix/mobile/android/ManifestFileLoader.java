/*
 * Reads a manifest file fully into memory and parses it with the slim panel Parser into a File
 * object. The bytes are wrapped in a ByteArrayInputStream so that, if the first parse throws a
 * SAXException, parseManifestFile can rewind and try once more, decoding the bytes as
 * windows-1252. Parser.InvalidElementTextException from either attempt is wrapped in a
 * SAXException, so callers only handle file, I/O and SAX errors.
 */
package com.gardatix.mobile.android;

import com.gardatix.mobile.xml.slimpanel.File;
import com.gardatix.mobile.xml.slimpanel.Parser;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Loads slim panel manifest from the specified file path
 *
 */
public class ManifestFileLoader {
  /**
   * Loads the manifest from the specified file path
   * @param manifestFilePath - path to the manifest file
   * @return parsed manifest file
   * @throws FileNotFoundException
   * @throws IOException
   * @throws SAXException
   */
  public File loadManifest(String manifestFilePath)
      throws FileNotFoundException, IOException, SAXException {
    // The 8 KiB size serves as both the chunk size of each read and the BufferedInputStream's
    // internal buffer.
    final int bufferSize = 1024*8;
    byte[] tempByteBuffer = new byte[bufferSize];
    int bytesRead;

    // load the file into a byte buffer
    FileInputStream in = null;
    BufferedInputStream bufInput = null;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    try {
      java.io.File inputFile = new java.io.File(manifestFilePath);
      in = new FileInputStream(inputFile);
      bufInput = new BufferedInputStream(in, bufferSize);
      while ((bytesRead = bufInput.read(tempByteBuffer)) != -1) {
        buf.write(tempByteBuffer, 0, bytesRead);
      }
    } finally {
      // Each close swallows its own exception, so a close failure cannot replace an exception
      // thrown by the read loop or stop the other streams from being closed.
      if (in != null) {
        try {
          in.close();
        } catch (Exception e) {
        }
      }
      if (bufInput != null) {
        try {
          bufInput.close();
        } catch (Exception e) {
        }
      }
      try {
        buf.close();
      } catch (Exception e) {
      }
    }

    // Parsing from an in-memory copy instead of the file stream lets parseManifestFile rewind to
    // the first byte for its retry.
    return parseManifestFile(new ByteArrayInputStream(buf.toByteArray()));
  }

  /**
   * The first attempt lets the parser detect the encoding from the raw bytes; the retry runs only
   * for a SAXException.
   */
  private File parseManifestFile(ByteArrayInputStream bais) throws SAXException, IOException {
    Parser gardatixXMLParser = new Parser(new InputSource(bais));

    File temp;

    try {
      InputSource tempIS = new InputSource((bais));
      gardatixXMLParser.setInputSource(tempIS);
      temp = gardatixXMLParser.parse();
    } catch (SAXException e) {
      // retry with windows-1252 encoding
      bais.reset();
      // reset above moves the stream back to position 0, since no mark was set, so the retry reads
      // the whole document again through a windows-1252 reader.
      InputSource tempIS =
          new InputSource(
              new InputStreamReader(bais, "windows-1252"));
      tempIS.setEncoding("windows-1252");
      gardatixXMLParser.setInputSource(tempIS);
      try {
        temp = gardatixXMLParser.parse();
      } catch (Parser.InvalidElementTextException e1) {
        // A text error on the retry is wrapped like one on the first attempt, keeping the method's
        // thrown types to SAXException and IOException.
        throw new SAXException(e1);
      }
    } catch (Parser.InvalidElementTextException e) {
      throw new SAXException(e);
    }

    return temp;
  }
}
