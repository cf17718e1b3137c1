/*
 * Downloads the body of one URL with an HTTP GET on the background thread and returns it as a byte
 * array. Each step, from parsing the URL to reading the body, logs its failure and makes the
 * result null. The pre- and post-execute hooks are empty, so the result reaches callers only
 * through get() or a subclass.
 */
package lib.system.network;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import lib.system.core.MyLogWriter;

public class DownLoadFile extends AsyncTask<String, Void, byte[]> {

	String _filename = null;

	public DownLoadFile(String filename) {

		_filename = filename;
	}

	@Override
	protected byte[] doInBackground(String... url) {
		// Only url[0] is used; calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException.
		return getByteArrayFromURL(url[0]);
	}

	private byte[] getByteArrayFromURL(String url) {
		byte[] bytes = null;
		URL target = null;

		try {
			target = new URL(url);
		} catch (MalformedURLException e) {
			MyLogWriter.expLog(e);
			return bytes;
		}

		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) target.openConnection();
		} catch (IOException e) {
			MyLogWriter.expLog(e);
			return bytes;
		}

		// From here on, every early return disconnects the connection opened above.
		try {
			con.setRequestMethod("GET");
		} catch (ProtocolException e) {
			MyLogWriter.expLog(e);
			con.disconnect();
			return bytes;
		}

		try {
			con.connect();
		} catch (IOException e) {
			MyLogWriter.expLog(e);
			con.disconnect();
			return bytes;
		}

		InputStream in = null;
		try {
			in = con.getInputStream();
		} catch (IOException e) {
			MyLogWriter.expLog(e);
			con.disconnect();
			return bytes;
		}

		try {
			// Copies in 1 KB chunks until read returns -1 or 0; a 2500-byte body reads as 1024,
			// 1024, 452, then -1.
			byte[] line = new byte[1024];
			int size;

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			while (true) {
				size = in.read(line);
				if (size <= 0) {
					break;
				}
				out.write(line, 0, size);
			}
			if(out != null){
				try {
					// The bytes are taken before close; a read error part way through leaves bytes
					// null, not partial.
					bytes = out.toByteArray();
					out.close();

				} catch (IOException e) {
					MyLogWriter.expLog(e);
				}
			}
		} catch (IOException e) {
			MyLogWriter.expLog(e);
		}
		// InputStreamを閉じる
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				MyLogWriter.expLog(e);

			}
		}
		if (con != null) {
			// HttpURLConnectionを閉じる
			con.disconnect();
		}
		return bytes;
	}


	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(byte[] data) {
	}
}
