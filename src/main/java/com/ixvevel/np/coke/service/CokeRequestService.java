/*
 * Sends JSON over HTTP POST for the sender base class. sendJson posts one payload, and
 * sendJsonBatch parses each non-empty string into a JSONObject and posts them together as one JSON
 * array. Both go through postJson, which gzips the UTF-8 body when the inherited gzipEnabled flag
 * is set and reports success as a boolean instead of throwing.
 */
package com.ixvevel.np.coke.service;

import android.text.TextUtils;
import android.util.Log;

import com.ixvevel.np.coke.CokeConfig;
import com.ixvevel.np.coke.manager.CokeBaseSender;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class CokeRequestService extends CokeBaseSender {

	private boolean postJson(String url, String payLoad) {
		boolean status = false;
		HttpURLConnection connection = null;
		try {
			int statusCode = 0;
			URL postUrl = new URL(url);
			connection = (HttpURLConnection) postUrl.openConnection();
			connection.setConnectTimeout(30000);
			// The header must match toBytes, which reads the same flag to decide whether to
			// compress the body.
			if (gzipEnabled) {
				connection.setRequestProperty("Content-Encoding", "gzip");
			}
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			try (OutputStream os = connection.getOutputStream()) {
				os.write(toBytes(payLoad));
			}
			statusCode = connection.getResponseCode();
			// Only codes 200 through 209 count as delivered; redirects, client and server errors,
			// and any exception (status stays false) all report failure.
			status = (statusCode >= 200 && statusCode <= 209);
			if (getApplicationContext().getResources().getBoolean(CokeConfig.coke_debug)) {
				Log.d("COKE_DEBUG", "URL " + postUrl +" \nPayload "+ payLoad+"\nStatusCode "+statusCode);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return status;
	}

	private byte[] toBytes(String payLoad) {
		byte[] payLoadData = null;
		if (gzipEnabled) {
			payLoadData = gzip(payLoad);
		} else {
			try {
				payLoadData = payLoad.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return payLoadData;
	}

	public static byte[] gzip(String data) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gzip = null;
		try {
			gzip = new GZIPOutputStream(bos);
			gzip.write(data.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (gzip != null) {
				try {
					gzip.close();
				} catch (IOException ignore) {
				}
			}
		}
		// Closing the gzip stream above writes the trailer, so the bytes are read only afterwards;
		// on a write failure the partial output is still returned.
		return bos.toByteArray();
	}

	@Override
	protected boolean sendJson(String payLoad, String url) {
		return postJson(url, payLoad);
	}

	@Override
	protected boolean sendJsonBatch(List<String> payLoads, String url) {
		boolean status = false;
		try {
			JSONArray array = new JSONArray();
			JSONObject obj = null;
			for (String item : payLoads) {
				// Null or empty entries are skipped; one malformed entry throws out of the loop,
				// so the whole batch returns false without posting anything.
				if (!TextUtils.isEmpty(item)) {
					obj = new JSONObject(item);
					array.put(obj);
				}
			}
			status = postJson(url, array.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

}
