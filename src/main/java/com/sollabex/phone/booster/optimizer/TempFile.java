package com.sollabex.phone.booster.optimizer;

/**
 * One junk entry: a file or folder (name and full path) or a provider row (SMS, call log,
 * browser history), where the name holds the row's text, the id its _ID and the path stays null.
 */
public class TempFile {

	private String fileName;
	private String fileFullPath;
	private int id;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileFullPath() {
		return fileFullPath;
	}

	public void setFileFullPath(String fileFullPath) {
		this.fileFullPath = fileFullPath;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
