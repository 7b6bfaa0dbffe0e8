/*
 * Performs a blocking HTTP GET and gathers the reply's body into one string.
 */
package com.fengyou.dpyh;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class HttpRequestUtil
{
	/** GETs url?param and returns the reply's body, or "" when the request fails. */
	public static String sendGet(String url, String param)
	{
		StringBuilder result = new StringBuilder();
		// param is appended raw after ?, so callers must URL-encode it; the body is decoded as
		// UTF-8.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url + "?" + param).openStream(), "UTF-8")))
		{
			for (String line; (line = in.readLine()) != null; )
			{
				// readLine drops line breaks, so a multi-line body comes back joined into one
				// line.
				result.append(line);
			}
		}
		catch (Exception e)
		{
			// A failure after some lines were read returns those lines rather than an empty
			// result.
			Log.e("HttpRequestUtil", "GET " + url + " failed", e);
		}
		return result.toString();
	}
}
