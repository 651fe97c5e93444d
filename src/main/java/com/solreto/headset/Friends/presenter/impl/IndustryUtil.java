/*
 * Fetches industry lists over HTTP and turns the JSON array responses into IndustryModel objects.
 * Each load method builds its own pooled client through getHttpClient. That method takes its SSL
 * context from createSSLClientDefault, or from createIgnoreVerifySSL if the first returns null,
 * and attaches MyHttpRequestRetryHandler. Both loaders swallow every exception and return null, so
 * callers must treat null as any kind of failure.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.IndustryModel;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpEntityEnclosingRequest;
import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpStatus;
import cz.msebera.android.httpclient.NoHttpResponseException;
import cz.msebera.android.httpclient.StatusLine;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.HttpRequestRetryHandler;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.protocol.HttpClientContext;
import cz.msebera.android.httpclient.config.Registry;
import cz.msebera.android.httpclient.config.RegistryBuilder;
import cz.msebera.android.httpclient.conn.socket.ConnectionSocketFactory;
import cz.msebera.android.httpclient.conn.socket.PlainConnectionSocketFactory;
import cz.msebera.android.httpclient.conn.ssl.SSLConnectionSocketFactory;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.impl.conn.PoolingHttpClientConnectionManager;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.util.EntityUtils;

import app.config.ApiUrls;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URI;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

public class IndustryUtil {

    /** 重试次数 */
    public static int retryTimes = 2;

    /**
     * The null arguments to init also select the default key managers and random source. If the
     * platform has no SSLv3 provider, getInstance throws here, and getHttpClient then falls back
     * to DefaultHttpClient.
     */
    public static SSLContext createIgnoreVerifySSL() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sc = SSLContext.getInstance("SSLv3");

        // 使用系统默认的信任管理器校验证书
        sc.init(null, null, null);
        return sc;
    }


    public static void main(String[] args) {
    }

    // 使用系统默认的证书信任
    public static SSLContext createSSLClientDefault() {
        // Returns null instead of throwing when the default context is unavailable, and
        // getHttpClient takes that null as its cue to try createIgnoreVerifySSL.
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getDefault();
        } catch (Exception e) {

        }

        return sslContext;
    }

    public static HttpClient getHttpClient() {
        CloseableHttpClient httpClient = null;

        try {
            SSLContext sslcontext = createSSLClientDefault();
            if (sslcontext == null){
                sslcontext = createIgnoreVerifySSL();
            }
            Registry<ConnectionSocketFactory> sfr = RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.INSTANCE).register("https", new SSLConnectionSocketFactory(sslcontext)).build();
            // A new connection pool is created on every call, so separate load calls do not reuse
            // connections.
            PoolingHttpClientConnectionManager connManager = new PoolingHttpClientConnectionManager(sfr);

            // Timeouts are in milliseconds: 3000 to connect, 1000 to lease a connection from the
            // pool, and 4000 of socket inactivity while reading.
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(3000)
                    .setConnectionRequestTimeout(1000)
                    .setSocketTimeout(4000)
                    .setExpectContinueEnabled(true)
                    .build();

            httpClient = HttpClients.custom().setConnectionManager(connManager).setDefaultRequestConfig(requestConfig).setRetryHandler(new MyHttpRequestRetryHandler()).build();
        } catch (Exception e) {
            // Any failure while building the custom client yields a DefaultHttpClient that has
            // neither this request config nor MyHttpRequestRetryHandler.
            httpClient = new DefaultHttpClient();
        }

        return httpClient;
    }
    public static List<IndustryModel> loadIndustrysByParentId(String id){
        List<IndustryModel> list=null;
        try {
            HttpClient httpClient=getHttpClient();
            // The stored value read with these arguments is appended twice, once to the base path
            // and once as the lang parameter. With base B, value v and id 7, the final URL is
            // Bv?parentId=7&lang=v.
            String url= ApiUrls.industrysByParentUrl + SharedPreferencesUtil.getString(
                    "askSpName", "defaultLanguage");
            // id is concatenated without encoding, so characters that are illegal in a URI make
            // new URI throw, and the catch turns that into a null result.
            String url1=url + "?parentId=" +id;
            String url2=url1+"&lang="+SharedPreferencesUtil.getString(
                    "askSpName", "defaultLanguage");
            URI uri = new URI(url2);
            // The parameters travel in the query string, and no request entity is attached to this
            // POST.
            HttpPost httppost = new HttpPost(uri);
            httppost.setHeader("Content-Type","application/json");

            HttpResponse httpResponse= httpClient.execute(httppost);
            StatusLine statusLine = httpResponse.getStatusLine();
            String reasonPhrase = statusLine.getReasonPhrase();
            //获取响应行对象中的状态码
            int statusCode = statusLine.getStatusCode();
            String result=statusCode+":"+reasonPhrase;
            if (statusCode== HttpStatus.SC_OK){
                HttpEntity responseEntity = httpResponse.getEntity();
                String responseContent=null;
                if (responseEntity!=null){
                    responseContent=EntityUtils.toString(responseEntity);
                    // A blank body skips parsing and reaches the final return null, while a body
                    // of [] yields an empty list, so null and empty mean different things.
                    if(responseContent!=null&&!"".equals(responseContent.trim())){
                        // 将json字符串转换为json对象
                        JsonParser parser = new JsonParser();
                        // A body that is not a JSON array throws here and ends in the catch, which
                        // returns null.
                        JsonArray jopb = parser.parse(responseContent).getAsJsonArray();
                        Gson gson = new Gson();

                        list=new ArrayList<>();
                        for(JsonElement bean : jopb){
                            IndustryModel industrymodel = gson.fromJson(bean, IndustryModel.class);
                            list.add(industrymodel);
                        }
                        return list;
                    }
                }

            }

        }catch (Exception e) {

        }
        return null;
    }
    public static List<IndustryModel> loadTopIndustrys(){
        List<IndustryModel> list=null;
        try {
            HttpClient httpClient=getHttpClient();
            // Only the stored value is appended to the base URL; this request carries no query
            // parameters.
            String  url= ApiUrls.topIndustrysUrl+SharedPreferencesUtil.getString(
                    "askSpName", "defaultLanguage");
            URI uri = new URI(url);
            HttpPost httppost = new HttpPost(uri);
            httppost.setHeader("Content-Type","application/json");

            HttpResponse httpResponse= httpClient.execute(httppost);
            StatusLine statusLine = httpResponse.getStatusLine();
            String reasonPhrase = statusLine.getReasonPhrase();
            //获取响应行对象中的状态码
            int statusCode = statusLine.getStatusCode();
            String result=statusCode+":"+reasonPhrase;
            if (statusCode== HttpStatus.SC_OK){
                HttpEntity responseEntity = httpResponse.getEntity();
                String responseContent=null;
                if (responseEntity!=null){
                    // There is no blank check here. An empty body parses to JSON null,
                    // getAsJsonArray then throws, and the catch returns null.
                    responseContent=EntityUtils.toString(responseEntity);
                        // 将json字符串转换为json对象
                        JsonParser parser = new JsonParser();
                        JsonArray jopb = parser.parse(responseContent).getAsJsonArray();
                        Gson gson = new Gson();

                        list=new ArrayList<>();
                        for(JsonElement bean : jopb){
                            IndustryModel industrymodel = gson.fromJson(bean, IndustryModel.class);
                            list.add(industrymodel);
                        }
                        return list;
                }

            }

        }catch (Exception e) {

        }
        return null;
    }
	/**
	 * 自定义重试策略
	 *
	 */
	public static class MyHttpRequestRetryHandler implements HttpRequestRetryHandler {

		/**
		 * The constructor is private, so only IndustryUtil can create one, as getHttpClient does.
		 */
		private MyHttpRequestRetryHandler() {
			super();
		}

		@Override
		public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
			// executionCount is 1 after the first failed attempt. With retryTimes 2, counts 1 and
			// 2 may retry and count 3 stops, so a request runs at most three times. retryTimes is
			// a shared static, so changing it affects every client built here.
			if (executionCount > retryTimes) {
				return false;
			}
			// 如果服务器丢掉了连接，那么就重试
			if (exception instanceof NoHttpResponseException) {
				return true;
			}
			// 超时
			if (exception instanceof InterruptedIOException) {
				// Connect and socket timeouts are subclasses of InterruptedIOException, so both
				// are retried.
				return true;
			}
			// 目标服务器不可达
			if (exception instanceof UnknownHostException) {
				return false;
			}
			// SSL exception
			if (exception instanceof SSLException) {
				return false;
			}
			HttpClientContext clientContext = HttpClientContext.adapt(context);
			HttpRequest request = clientContext.getRequest();
			// Requests that carry an entity, including every HttpPost built above, fall through to
			// false, so any IOException not matched above ends a load after one attempt.
			if (!(request instanceof HttpEntityEnclosingRequest)) {
				// 如果请求被认为是幂等的，那么就重试
				return true;
			}
			return false;
		}

	}
}
