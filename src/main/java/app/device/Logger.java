/*
 * Formats log entries with the calling file, line and method, all gated by one static switch. log
 * finds the caller's stack frame and builds a header such as [ (Main.java:42)#OnCreate ] msg. The
 * switch then acts only on Log.ASSERT, treated as a JSON payload, and on Log.ERROR, passed to
 * Log.wtf.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Logger {

	// 是否输出日志
	public static boolean enabled = true;

	// 系统换行符
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	// 块标记，当前为空实现
	public static void markBlock(String tag, boolean header) {
	}

	public static void verbose(String tag, Object log) {
		log(Log.VERBOSE, tag, log);
	}

	public static void warn(String tag, Object log) {
		log(Log.WARN, tag, log);
	}


	public static void log(int priority, String tag, Object log) {

		if(!enabled) {
			return;
		}

		StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
		// On Android, index 4 is the code that called verbose or warn; calling log directly shifts
		// it one frame further out.
		String fileName = traceElements[4].getFileName();
		String methodName = traceElements[4].getMethodName();
		int lineNumber = traceElements[4].getLineNumber();

		// 如果Tag为null，默认为文件名
		if(tag == null) {
			tag = fileName;
		}

		// 格式化方法名
		methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);

		// 拼接文件名与行号
		StringBuilder logBuffer = new StringBuilder();
		logBuffer.append("[ (").append(fileName).append(":").append(lineNumber).append(")#");
		logBuffer.append(methodName).append(" ] ");

		// 没有msg
		String msg = (log == null) ? "Log with null Object" : log.toString();
		// For ASSERT the message stays out of the header because that branch appends the formatted
		// JSON instead.
		if(msg != null && priority != Log.ASSERT) {
			logBuffer.append(msg);
		}


		String header = logBuffer.toString();

		switch(priority) {
			// JSON 格式
			case Log.ASSERT:
				if(TextUtils.isEmpty(msg)) {
					return;
				}

				String message = null;
				try {
					// Text starting with { or [ is re-indented four spaces per level; any other
					// text leaves message null. Invalid JSON goes to warn, which re-enters log
					// with WARN.
					if(msg.startsWith("{")) {
						JSONObject jsonObject = new JSONObject(msg);
						message = jsonObject.toString(4);
					} else if(msg.startsWith("[")) {
						JSONArray jsonArray = new JSONArray(msg);
						message = jsonArray.toString(4);
					}
				} catch(JSONException e) {
					warn(tag, e.getMessage() + "\n" + msg);
					return;
				}

				markBlock(tag, true);
				String line = header + LINE_SEPARATOR + message;
				String[] lines = line.split(LINE_SEPARATOR);
				StringBuilder jsonContent = new StringBuilder();
				for(String json : lines) {
					// Each line gets a ║ prefix.
					jsonContent.append("\u2551 ").append(json).append(LINE_SEPARATOR);
				}
				// Content over 3200 characters is sliced into 3200-character pieces. A length of
				// 7000 gives chunkCount 2 and slices [0,3200), [3200,6400) and [6400,7000).
				if(jsonContent.toString().length() > 64 * 50) {
					int len  = 64 * 50;
					String lengthInfo = "jsonContent.length = " + jsonContent.toString().length();
					int chunkCount = jsonContent.toString().length() / len;     // integer division
					for(int i = 0; i <= chunkCount; i++) {
						int max = len * (i + 1);
						if(max >= jsonContent.toString().length()) {
							jsonContent.toString().substring(len * i);
						} else {
							jsonContent.toString().substring(len * i, max);
						}
					}
				} else {
					jsonContent.toString();
				}
				markBlock(tag, false);

				break;
			// Only ERROR reaches Log.wtf; VERBOSE, WARN and every other priority end in default.
			case Log.ERROR:
				Log.wtf(tag, header);
				break;
			default:
				break;
		}
	}
}
