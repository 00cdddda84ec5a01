/*
 * Gives access to one project's parsed XML pages, which are read from a zip archive and kept in a
 * bounded in-memory table plus an optional external page cache. Pages come from getFile: it checks
 * the table, then the page cache, then reads and parses the archive entry through loadFile.
 * loadFile shares one parser, one byte buffer and one input source across calls, so it runs under
 * getFile's lock. getPageFlipJoinMap builds, once, the mapping from page-flip join ids to target
 * pages by loading every manifest source. The serialize and deserialize methods write and read
 * that mapping as a list of binary records.
 */
package com.gardatix.mobile;

import cern.colt.list.ObjectArrayList;

import com.gardatix.mobile.io.ReusableByteArrayInputStream;
import com.gardatix.mobile.xml.panel.Binding;
import com.gardatix.mobile.xml.panel.File;
import com.gardatix.mobile.xml.panel.Parser;
import com.gardatix.mobile.xml.panel.Source;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ProjectImpl implements IProject {

	/**
	 * Maximum number of parsed files kept in the file table
	 */
	private static final int MAX_PAGE_CACHE = 60;

	/* Buffer size used when reading archive entries */
	private static final int READ_BUFFER_SIZE = 1024 * 64;

	/**
	 * One user-visible message, reused for every archive read or parse failure that getFile
	 * reports, whatever the underlying cause.
	 */
	private static final String ARCHIVE_ERROR_THERE_WAS_A_PROBLEM_WITH_THE_DOWNLOADED_ARCHIVE_PLEASE_CLOSE_THE_APPLICATION_AND_TRY_AGAIN_IF_THIS_ERROR_PERSISTS_PLEASE_CONTACT_YOUR_INSTALLER = "Archive Error. There was a problem with the downloaded archive. Please close the application and try again. If this error persists, please contact your installer.";
	/**
	 * Supplies the version, the display list number, the project file name and the list of page
	 * sources; getPageFlipJoinMap and the background parser read its sources without a null check.
	 */
	private File manifestFile;

	/**
	 * Its first application binding may declare the special Return page flip.
	 */
	private File applicationFile;

	private File resourceFile;

	/**
	 * Parsed pages keyed by name with the .xml suffix; getFile discards the whole table and starts
	 * a new one once it holds more than MAX_PAGE_CACHE entries.
	 */
	private Hashtable fileTable;

	private IZipArchive projectZipFile;

	/**
	 * One parser reused for every page; its input source is set again before each parse.
	 */
	private Parser gardatixXMLParser;
	/**
	 * Kept between loadFile calls, and reused only when it reads the shared byte stream without an
	 * explicit encoding.
	 */
	private InputSource parserInputSource;

	/**
	 * If true, warn that the display list format
	 * is newer than the supported one.
	 */
	private boolean warnAboutNewerDisplayListFormat;

	/**
	 * Shared by every loadFile call and refilled with each page's bytes before parsing, so two
	 * parses must never overlap.
	 */
	private ReusableByteArrayInputStream reusableByteArrayInputStream;
	/**
	 * Collects the bytes of the entry being read; it is reset at the start of each loadFile.
	 */
	private ByteArrayOutputStream curFileBaos;
	/**
	 * Chunk buffer of READ_BUFFER_SIZE bytes, reused for every archive read.
	 */
	private byte[] readBuffer;

	/**
	 * Maps page flip join ids to their page flip info
	 */
	private Hashtable pageFlipJoinTable;

	/**
	 * Reverse of pageFlipJoinTable, mapping each target name to its join id; it is always built or
	 * replaced together with that table.
	 */
	private Hashtable pageNameToJoinTable;

	private volatile boolean launchPreParser;

	/**
	 * Set by close and read by the background parser thread before each page, which is why it is
	 * volatile.
	 */
	private volatile boolean stopThreads;

	/**
	 * Optional second cache tier that getFile consults after fileTable; it may be null.
	 */
	private IPageCache pageCache;

	public ProjectImpl(File manifestFile, File applicationFile,
			File resourceFile, Hashtable fileMap,
			IZipArchive projectZipFile) {
		// The warning starts enabled; setWarnAboutNewerDisplayListFormat turns it off.
		this.warnAboutNewerDisplayListFormat = true;
		this.manifestFile = manifestFile;
		this.applicationFile = applicationFile;
		this.resourceFile = resourceFile;
		this.fileTable = fileMap;
		this.projectZipFile = projectZipFile;
		this.gardatixXMLParser = new Parser();
		this.reusableByteArrayInputStream = new ReusableByteArrayInputStream();
		this.curFileBaos = new ByteArrayOutputStream();
		this.readBuffer = new byte[READ_BUFFER_SIZE];
	}

	/**
	 * Picks the prefix from the major part of the manifest version. For example, "2.3" gives major
	 * 2 and "phone_", and "5" gives "tablet_". A missing manifest or version, a non-numeric major
	 * such as "x.1", or any other number such as 3 keeps the default "tablet_".
	 */
	public String getBuiltInGraphicsPrefix() {
		String retVal = "tablet_";

		if (this.manifestFile != null) {
			if (this.manifestFile.getVersionField() != null) {
				String version = this.manifestFile.getVersionField();
				// Everything before the first dot, or the whole string when there is no dot.
				String majorNumber = version.indexOf(".") < 0 ? version : version.substring(0, version.indexOf("."));
				try {
					int majorNumberAsInt = Integer.parseInt(majorNumber);

					switch (majorNumberAsInt) {
					case 1:
					case 2:
						retVal = "phone_";
						break;
					case 4:
					case 5:
						retVal = "tablet_";
						break;
					default:
						break;
					}
				} catch (NumberFormatException e) {
					// do nothing, give default
				}
			}
		}
		return retVal;
	}

	public boolean checkForNewerDisplayListVersion(
			int someMaxDisplayListVersion) {
		// False when there is no manifest; otherwise true only if the manifest's display list
		// number is strictly greater, so an equal version does not count as newer.
		return this.manifestFile != null 
				&& this.manifestFile.getObjectDisplayListField() > someMaxDisplayListVersion;
	}

	public boolean isWarnAboutNewerDisplayListFormat() {
		return warnAboutNewerDisplayListFormat;
	}

	public void setWarnAboutNewerDisplayListFormat(
			boolean warnAboutNewerDisplayListFormat) {
		this.warnAboutNewerDisplayListFormat = warnAboutNewerDisplayListFormat;
	}

	public File getManifestFile() {
		return this.manifestFile;
	}

	public File getApplicationFile() {
		return this.applicationFile;
	}

	public File getResourceFile() {
		return this.resourceFile;
	}

	public Hashtable getFileMap() {
		return this.fileTable;
	}

	/**
	 * This function is synchronized because the parser
	 * and the read buffers are shared between calls.
	 */
	public synchronized File getFile(String name) throws IOException,
			SAXException {

		// Lookup order is fileTable, then the page cache, then the archive; an IOException from
		// the page cache is ignored and treated as a miss.
		boolean foundInPageCache = false;
		// Every key in fileTable and in the page cache carries the .xml suffix, so "Main" and
		// "Main.xml" share one entry.
		String xmlName = appendXMLSuffix(name);
		File retFile = (File) this.fileTable.get(xmlName);
		try {
			if (this.pageCache != null) {
				if (retFile == null) {
					retFile = this.pageCache.getFile(xmlName);
					if(retFile != null) {
						foundInPageCache = true;
					}
				}
			}
		} catch(IOException e) {

			// do nothing
		}
		// The first parse uses no explicit encoding. A SAXException, including the
		// InvalidElementTextException that loadFile converts, triggers one retry that decodes a
		// fresh archive stream as windows-1252. An IllegalStateException or IOException on either
		// attempt, or a SAXException on the retry, is wrapped in UserVisibleSAXException with the
		// archive message and the page name.
		if (retFile == null) {
			try {
				retFile = loadFile(xmlName, projectZipFile
						.getInputStream(xmlName), null);
			} catch (IllegalStateException e) {
				throw new UserVisibleSAXException(
						ARCHIVE_ERROR_THERE_WAS_A_PROBLEM_WITH_THE_DOWNLOADED_ARCHIVE_PLEASE_CLOSE_THE_APPLICATION_AND_TRY_AGAIN_IF_THIS_ERROR_PERSISTS_PLEASE_CONTACT_YOUR_INSTALLER,
						e, xmlName);
			} catch (IOException e) {
				throw new UserVisibleSAXException(
						ARCHIVE_ERROR_THERE_WAS_A_PROBLEM_WITH_THE_DOWNLOADED_ARCHIVE_PLEASE_CLOSE_THE_APPLICATION_AND_TRY_AGAIN_IF_THIS_ERROR_PERSISTS_PLEASE_CONTACT_YOUR_INSTALLER,
						e, xmlName);
			} catch (SAXException e) {
				try {
					// try again with windows-1252
					retFile = loadFile(xmlName, projectZipFile.getInputStream(xmlName), 
							"windows-1252");
				} catch (IllegalStateException e1) {
					throw new UserVisibleSAXException(
							ARCHIVE_ERROR_THERE_WAS_A_PROBLEM_WITH_THE_DOWNLOADED_ARCHIVE_PLEASE_CLOSE_THE_APPLICATION_AND_TRY_AGAIN_IF_THIS_ERROR_PERSISTS_PLEASE_CONTACT_YOUR_INSTALLER,
							e1, xmlName);
				} catch (IOException e1) {
					throw new UserVisibleSAXException(
							ARCHIVE_ERROR_THERE_WAS_A_PROBLEM_WITH_THE_DOWNLOADED_ARCHIVE_PLEASE_CLOSE_THE_APPLICATION_AND_TRY_AGAIN_IF_THIS_ERROR_PERSISTS_PLEASE_CONTACT_YOUR_INSTALLER,
							e1, xmlName);
				} catch (SAXException e1) {
					throw new UserVisibleSAXException(
							ARCHIVE_ERROR_THERE_WAS_A_PROBLEM_WITH_THE_DOWNLOADED_ARCHIVE_PLEASE_CLOSE_THE_APPLICATION_AND_TRY_AGAIN_IF_THIS_ERROR_PERSISTS_PLEASE_CONTACT_YOUR_INSTALLER,
							e1, xmlName);
				}
			}
		}
		if (xmlName != null && retFile != null) {

			// cache the parsed file
			if (this.fileTable.size() > MAX_PAGE_CACHE) {
				this.fileTable = new Hashtable();
			}
			this.fileTable.put(xmlName, retFile);
			// Pages that came from the page cache are not written back to it, but pages taken from
			// fileTable are passed to putFile again.
			if(!foundInPageCache) {
				if(this.pageCache != null) {
					this.pageCache.putFile(xmlName, retFile);
				}
			}
		}
		return retFile;
	}

	/**
	 * Appends ".xml" to the name unless it already ends with it.
	 */
	private String appendXMLSuffix(String name) {
		String xmlName = name;
		// A null name is returned as null.
		if (name != null) {
			if (!name.endsWith(".xml")) {
				xmlName = new StringBuffer().append(name).append(".xml").toString();
			}
		}
		return xmlName;
	}

	public IZipArchive getProjectZipFile() {
		return this.projectZipFile;
	}

	/**
	 * Returns -1 until getPageFlipJoinMap or derializePageFlipJoinMap has filled the reverse
	 * table, and also for a null or unknown page. The name is tried as given and then with .xml,
	 * so "Main" matches a target stored as either "Main" or "Main.xml".
	 */
	public int getPageJoinIdFor(String pageName) {
		int retVal = -1;
		if (this.pageNameToJoinTable != null) {
			if (pageName != null) {
				String xmlName = appendXMLSuffix(pageName);
				// Targets are stored as written ("Return", a Source FileName), with or without ".xml".
				Integer joinId = (Integer) this.pageNameToJoinTable.get(pageName);
				if (joinId == null) joinId = (Integer) this.pageNameToJoinTable.get(xmlName);
				if (joinId != null) {
					retVal = joinId.intValue();
				}
			}
		}
		return retVal;
	}

	public Hashtable getPageFlipJoinMap() throws IOException, SAXException {
		// The map is built only on the first call, and later calls return the same table. Building
		// calls getFile for every source, so it parses each page that is not yet cached and can
		// throw the same exceptions.
		if (pageFlipJoinTable == null) {
			this.pageFlipJoinTable = new Hashtable();
			this.pageNameToJoinTable = new Hashtable();
			/* Check for the special case of Return as well */
			if (this.applicationFile != null
					&& this.applicationFile.getApplication() != null
					&& this.applicationFile.getApplication().getBindings() != null
					&& this.applicationFile.getApplication().getBindings()
							.getAllBinding() != null
					&& this.applicationFile.getApplication().getBindings()
							.getAllBinding().size() > 0) {
				// Only the first binding of the application is examined, and its property name is
				// compared without regard to case.
				Binding binding = (Binding) this.applicationFile
						.getApplication().getBindings().getAllBinding().get(0);
				if (binding.getPropertyField() != null && binding.getPropertyField().equalsIgnoreCase("Return")) {
					/*
					 * Return uses -1 for both the duration and the
					 * transition
					 */
					PageFlipInfoImpl pageFlipInfo = new PageFlipInfoImpl("Return",
							-1, -1);
					pageFlipJoinTable.put(new Integer(binding.getIdField()),
							pageFlipInfo);
					this.pageNameToJoinTable.put(pageFlipInfo.getTarget(),
							new Integer(binding.getIdField()));
				}
			}
			// The manifest, its project and its sources must be non-null here; there is no guard
			// like the one for the application file.
			ObjectArrayList sources = this.manifestFile.getProject().getSources()
					.getAllSource();
			if (sources != null) {
				for (int i = 0; i < sources.size(); i++) {
					if (sources.get(i) instanceof Source) {
						Source curSource = (Source) sources.get(i);
						// Each page loaded here also lands in fileTable and the page cache through
						// getFile.
						File curFile = getFile(curSource.getFileNameField());
						if (curFile != null){
							if (curFile.getControl() != null) {
								if (curFile.getControl().getBindings() != null) {
									if (curFile.getControl().getBindings()
											.getAllBinding() != null) {
										if (curFile.getControl().getBindings()
												.getAllBinding().size() > 0) {
											Binding curBinding = (Binding) curFile
													.getControl()
													.getBindings()
													.getAllBinding().get(0);
											// A page becomes a flip target only when its first
											// control binding has the property PageFlip, in any
											// case; its duration and transition come from the
											// control. When two pages share a join id, the later
											// source in manifest order wins in pageFlipJoinTable.
											if ("PageFlip"
													.equalsIgnoreCase(curBinding
															.getPropertyField())) {
												PageFlipInfoImpl pageFlipInfo = new PageFlipInfoImpl(
														curSource.getFileNameField(),
														curFile.getControl()
																.getTransitionDurationField(),
														curFile.getControl()
																.getTransitionField());
												pageFlipJoinTable
														.put(new Integer(
																curBinding
																		.getIdField()),
																pageFlipInfo);
												pageNameToJoinTable
												.put(pageFlipInfo
														.getTarget(),
														new Integer(
																curBinding
																		.getIdField()));
											}
										}
									}
								}
							}
						}

					}
				}
			}
		}
		return pageFlipJoinTable;
	}

	/**
	 * Returns null when the map has not been built or a write fails. The layout is an int count,
	 * then for each entry the int join id, the target as modified UTF-8, the int transition id and
	 * the float duration, in Hashtable enumeration order. Example: a single Return entry takes 4 +
	 * 4 + (2 + 6) + 4 + 4 = 24 bytes.
	 */
	public byte[] serializePageFlipJoinMap() {
		byte[] bytes = null;
		if (this.pageFlipJoinTable != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			Enumeration keysEnum = this.pageFlipJoinTable.keys();
			try {
				dos.writeInt(this.pageFlipJoinTable.size());
				while (keysEnum.hasMoreElements()) {
					Integer curKey = (Integer) keysEnum.nextElement();
					if (curKey != null) {
						IPageFlipInfo curPageFlipInfo = (IPageFlipInfo) this.pageFlipJoinTable
								.get(curKey);
						try {
							dos.writeInt(curKey.intValue());
							dos.writeUTF(curPageFlipInfo.getTarget());
							dos.writeInt(curPageFlipInfo.getTransitionId());
							dos.writeFloat(curPageFlipInfo.getDuration());
						} catch (IOException e) {
							e.printStackTrace();
							return bytes;
						}
					}
				}
				dos.flush();
				dos.close();

			} catch (IOException e) {
				e.printStackTrace();
				return bytes;
			}
			
			bytes = baos.toByteArray();
		}

		
		return bytes;
	}

	public void derializePageFlipJoinMap(InputStream inputStream)
			throws IOException {
		// A null stream leaves the tables untouched. Records go into new tables that replace the
		// current ones only after every record is read, so a truncated stream throws EOFException
		// and keeps the previous map. The stream is closed in every non-null case.
		if (inputStream != null) {
			DataInputStream dis = new DataInputStream(inputStream);
			try {
				Hashtable tempPageFlipJoinTable = new Hashtable();
				Hashtable tempPageNameToJoinTable = new Hashtable();
				int recordCount = dis.readInt();
				for (int i = 0; i < recordCount; i++) {
					int curPageFlipJoinId = dis.readInt();
					String curTarget = dis.readUTF();
					int curTransitionId = dis.readInt();
					float curDuration = dis.readFloat();

					// Argument order is target, duration, transition id, matching the constructor
					// calls in getPageFlipJoinMap.
					PageFlipInfoImpl curPageFlipInfo = new PageFlipInfoImpl(curTarget, curDuration, curTransitionId);

					tempPageFlipJoinTable.put(new Integer(curPageFlipJoinId), curPageFlipInfo);
					tempPageNameToJoinTable.put(curPageFlipInfo.getTarget(), new Integer(curPageFlipJoinId));
				}
				this.pageFlipJoinTable = tempPageFlipJoinTable;
				this.pageNameToJoinTable = tempPageNameToJoinTable;
			} finally {
				dis.close();
			}
		}
	}

	/**
	 * Reads the whole stream into memory and parses it,
	 * using the given encoding if one is set.
	 * @param fileName
	 * @param istream
	 * @param encoding 
	 * @return File that was loaded
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws SAXException
	 */
	private File loadFile(String fileName, InputStream istream, String encoding)
			throws FileNotFoundException, IOException, SAXException {

		InputStream zis = null;
		// Clearing first keeps the bytes of the previously read page out of this one.
		this.curFileBaos.reset();
		try {
			/*
			 * Read in big chunks.
			 */
			zis = new BufferedInputStream(istream, READ_BUFFER_SIZE);
			// read bytes
			int bytesRead = -1;
			while ((bytesRead = zis.read(readBuffer)) != -1) {
				this.curFileBaos.write(readBuffer, 0, bytesRead);
			}
		} finally {
			try {
				if (zis != null) {
					// Errors while closing are ignored; the bytes already read are still parsed.
					zis.close();
				}
			} catch (Exception ignore) {}
		}

		// prepare the stream for the Parser.parse(InputSource is)
		this.reusableByteArrayInputStream.reset();
		// toByteArray returns a copy of the collected bytes, which the shared stream then serves
		// to the parser.
		this.reusableByteArrayInputStream.setByteArray(curFileBaos.toByteArray());
		/*
		 * Reuse the existing input source only when it reads a byte
		 * stream and no encoding is given.
		 */
		if (this.parserInputSource == null) {
			/* first pass through */
			prepareInputSource(encoding);
		} else {
			// A source built around a reader is tied to one decoder, so it is always rebuilt. A
			// byte-stream source only needs its stream set again when no encoding is given.
			if (this.parserInputSource.getCharacterStream() != null) {
				prepareInputSource(encoding);
			} else {
				if (encoding == null) {
					this.parserInputSource.setByteStream(this.reusableByteArrayInputStream);
				} else {
					prepareInputSource(encoding);
				}
			}
		}
		this.gardatixXMLParser.setInputSource(this.parserInputSource);
		try {
			return gardatixXMLParser.parse();
		} catch (com.gardatix.mobile.xml.cresnet.Parser.InvalidElementTextException e) {
			/*
			 * Rethrown as SAXException so the caller retries with
			 * windows-1252
			 */
			throw new SAXException(e);
		}	
	}

	/**
	 * Creates a new input source over the shared byte stream,
	 * decoded with the given encoding if one is set.
	 */
	private void prepareInputSource(String encoding) throws UnsupportedEncodingException {
		// An unknown encoding name throws UnsupportedEncodingException, an IOException that
		// getFile reports as an archive error. With an encoding, the InputStreamReader does the
		// decoding and setEncoding records the same name on the source.
		if (encoding == null) {
			this.parserInputSource = new InputSource(this.reusableByteArrayInputStream);
		} else {
			parserInputSource = new InputSource(new InputStreamReader(
					this.reusableByteArrayInputStream, encoding));
			parserInputSource.setEncoding(encoding);
		}
	}

	public void close() {
		// Only raises the stop flag. The background parser sees it before its next page, so a page
		// already being parsed still finishes.
		this.stopThreads = true;

	}

	public IPageCache getPageCache() {
		return this.pageCache;
	}

	public void setPageCache(IPageCache pageCache) {
		this.pageCache = pageCache;
		// The cache is given the project's file name only when the manifest, the project and the
		// name are all present; a null argument simply removes the second tier.
		if(this.pageCache != null && this.manifestFile != null) {
			if(this.manifestFile.getProject() != null) {
				if(this.manifestFile.getProject().getFileNameField() != null) {
					this.pageCache.setProjectName(this.manifestFile.getProject().getFileNameField());
				}
			}
		}
	}

	/**
	 * This class goes through and parses all
	 * pages and pre-caches them so that it makes
	 * them faster to access.
	 *
	 */
	private class BackgroundPageParserRunnable  implements Runnable {

		/**
		 * Pages are loaded through this reference, so they go through getFile's lock and caching
		 * like any other caller.
		 */
		private ProjectImpl project;

		public BackgroundPageParserRunnable(ProjectImpl project) {
			this.project = project;
		}

		/**
		 * Waits 2 seconds, then loads each manifest source with a 2 second pause after each one.
		 * Any IOException or SAXException is printed and the loop moves on to the next source.
		 */
		public void run() {
			/* Wait a couple seconds */
			try {
				// An interrupt only shortens the wait; the loop still runs.
				Thread.sleep(2 * 1000);
			} catch (InterruptedException ignore) { 
				// do nothing
			}
			ObjectArrayList sources = ProjectImpl.this.manifestFile.getProject()
					.getSources().getAllSource();
			if (sources != null) {
				for (int i = 0; i < sources.size(); i++) {
					// Checked once per source, so a stop takes effect before the next page, not
					// during a parse or a pause.
					if (stopThreads) {
						break;
					}
					if (sources.get(i) instanceof Source) {
						Source curSource = (Source) sources.get(i);
						if (project != null) {
							/* already loaded pages are skipped without waiting */
							if (fileTable != null
									&& fileTable
											.get(curSource.getFileNameField()) != null) {
								continue;
							}
							try {
								project.getFile(curSource
										.getFileNameField());
							} catch (IOException e) {
								e.printStackTrace();
							} catch (SAXException e) {
								e.printStackTrace();
							}
						}
					}
					/* 2 seconds between pages */
					try {
						Thread.sleep(2 * 1000);
					} catch (InterruptedException ignore) {
					}
				}
			}
		}
	}
}
