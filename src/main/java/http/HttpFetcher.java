package http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpFetcher
{
	private HttpURLConnection connection = null;
	private HttpsURLConnection secureConnection = null;

	/**
	 * Returns the body with line breaks dropped, since readLine strips them and lines are appended
	 * directly. Any failure returns null.
	 */
	public String fetch(String url, String referer)
	{
		String result = null;
		BufferedReader reader = null;
		StringBuilder stringBuilder;

		try
		{

			// A URL whose connection isn't HTTPS fails this cast, and like any failure here, that
			// returns null.
			connection = (HttpsURLConnection) new URL(url).openConnection();

			Log.e("qq", "str1:" + connection);
			Log.e("qq", "str:" + url);
		}
		catch (Exception e)
		{
			return null;
		}

		try
		{

			// An empty referer sends no Referer, and a null one throws, so fetch returns null.
			if (!referer.equals(""))
				connection.setRequestProperty("Referer", referer);

			connection.setRequestProperty("User-Agent",
					"Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/53.0.2785.116 Safari/537.36");

			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			stringBuilder = new StringBuilder();

			String line = "";
			while ((line = reader.readLine()) != null)
			{
				stringBuilder.append(line);
			}
			reader.close();
			result = stringBuilder.toString();
			Log.e("qq", "str2:" + result);

		}

		catch (Exception ex)
		{
			try
			{
				if (reader != null)
					reader.close();
			}
			catch (Exception e)
			{
			}
			return null;
		}
		return result;
	}

	public void disconnect()
	{
		try
		{
			connection.disconnect();
		}
		catch (Exception e)
		{
		}
	}

}
