/*
 * Holds a file parameter whose text form is the absolute path. Null input to parse or setFile
 * falls back to the application directory, and so does a null file read through asString or
 * getFileOrDefault.
 */
package unnamed;

import java.io.File;

/**
 * File parameter value
 */
public final class FileParam extends ParamValue {

	/**
	 * Parsed value
	 */
	private File file;

	public FileParam() {
		this.file = BaseApplication.getAppDir();
	}

	public FileParam(File file) {
		this.file = file;
	}

	private void ensureFile() {
		if (file == null) {
			file = BaseApplication.getAppDir();
		}
	}

	@Override
	public String asString() {
		ensureFile();
		return file.getAbsolutePath();
	}

	public void setFile(File file) {
		this.file = file == null ? BaseApplication.getAppDir() : file;
	}

	@Override
	public void parse(String value) {
		file = value == null ? BaseApplication.getAppDir() : new File(value);
	}

	@Override
	public Object getObject() {
		return getFile();
	}

	/**
	 * Unlike getFileOrDefault, this returns the field as it is, which can be null after
	 * construction with a null file.
	 */
	public File getFile() {
		return file;
	}

	public File getFileOrDefault() {
		ensureFile();
		return file;
	}

	@Override
	public String toString() {
		return asString();
	}
}
