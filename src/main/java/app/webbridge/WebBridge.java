/*
 * Connects a WebView to the page it hosts so that Java and JavaScript can call each other through
 * JSON messages. The constructor turns on JavaScript and exposes this object to the page. The page
 * sends messages through postMessage, and handleMessage sorts them into replies to earlier Java
 * calls and new calls into handlers added with registerHandler. Every Java-to-page message,
 * whether a call or a reply, is built as a map, escaped and wrapped by sendToJs, then run on the
 * WebView's thread. Pending Java callbacks wait in callbacks under generated ids until the page
 * answers.
 */
package app.webbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;

import vch.qqf.common.utils.QfqStringUtil;
import app.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提供机制，实现WebView与其加载的Web页面中执行的
 * Javascript代码互相调用
 *
 * 在Java中调用Javascript方法：
 * bridge.call(name, args, [funcToCallWhenResult]);
 */
public class WebBridge {
	/**
	 * Takes the WebView the page runs in. The counter starts at 0 and both maps start empty, so
	 * the first callback id generated ends in 1.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public WebBridge(Context context, WebView webView) {
		acceptTag("");
		callbackId = 0;
		acceptTag("");

		this.context = context;
		this.webView = webView;
		callbacks = new HashMap<>();
		handlers = new HashMap<>();
		traceStep("", 0.7816157019061666, -1244894603);

		// 使WebView可执行JS
		webView.getSettings().setJavaScriptEnabled(true);
		// 可将对象注册入window对象，供JS访问
		webView.addJavascriptInterface(this,
			StringDecoder.decode(new byte[]{}, new byte[]{}));
		isDisabled();
		// The same bridge is exposed under a second name too, so either global in the page reaches
		// its annotated methods.
		webView.addJavascriptInterface(this,
			StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	// 放在Webview对象中执行JS代码
	private void runScript(String script) {
		// evaluateJavascript must run on the WebView's thread, which is why sendToJs posts this
		// call. The script's result is discarded, and any Throwable only prints an empty line.
		try {
			// 使用evaluateJavascript来运行js代码
			webView.evaluateJavascript(script,
				null);
		} catch (Throwable e) {
			System.out.println();
			return;
		}
		traceStep("", 0.2411245796653576, -690846805);
	}

	// 发送JS回调数据给JS
	private void sendResponse(String callbackId, Map responseData) {
		// Wraps the page's own callback id and the handler's reply under two fixed keys so the
		// page can route the reply.
		HashMap<String, Object> json = new HashMap<>();
		traceStep("", 0.2874573911515904, -1656533039);
		json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
			callbackId);
		json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
			responseData);
		sendToJs(json);
	}

	public final void sendToJs(Map<String, Object> map) {
		// JSONObject serializes the whole map, including nested maps such as the response data.
		JSONObject object = new JSONObject(map);
		emptyLabel(0.8520773F, true);
		// 需要对JSON字符串进行转义
		String json = object.toString()
			.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}))
			.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}))
			.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}))
			.replace("\n",
				StringDecoder.decode(new byte[]{}, new byte[]{}))
			.replace("\r",
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		emptyLabel(0.00700593F, true);
		String escaped = json
			.replace("\f",
				StringDecoder.decode(new byte[]{}, new byte[]{}))
			.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}))
			.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The escaped JSON is dropped into a fixed format template to form the script. The script
		// is then posted to the WebView's thread, so sendToJs can be called from the thread that
		// delivers postMessage.
		String funcString = String.format(
			StringDecoder.decode(new byte[]{}, new byte[]{}), escaped);
		isDisabled();

		// 在WebView的线程中用runScript来执行funcString
		webView.post(() -> runScript(funcString));
	}

	/**
	 * Entry point for every page message. A null string is only logged. A message with a callback
	 * id answers a call made by call(); any other message invokes a registered handler.
	 */
	public final void handleMessage(String jsonData) {
		// Java收到js传来的数据
		if (jsonData == null) {
			emptyLabel(0.18102461F, true);
			System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		TypeToken<Map<String, Object>> token = new TypeToken<Map<String, Object>>() {
		};
		isReady();
		// The text is parsed as a JSON object into a Map.
		Map jsData = (Map)
			QfqStringUtil.fromJson(jsonData, token.getType());

		// 如果有回调ID，则说明为从Java发出的方法的回调
		String callbackId = (String) jsData.get(
			StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (callbackId != null) {
			// 传回数据给回调函数
			JsCallback callback = callbacks.get(callbackId);
			Map responseData = (Map)
				jsData.get(
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (callback != null) {
				callback.call(responseData);
			}
			// The entry is removed even when no callback was stored under it, so each id is
			// answered at most once. A second reply with the same id finds nothing.
			callbacks.remove(callbackId);
			traceStep("", 0.6063390607444694, 2035335063);
		} else {
			// 否则为从JS发出的方法调用
			String jsCallbackId = (String) jsData.get(
				StringDecoder.decode(new byte[]{}, new byte[]{}));
			JsCallback responseCallback;
			// When the page supplies its own callback id, the handler's reply goes back through
			// sendResponse under that id; otherwise replies are only printed.
			if (jsCallbackId != null) {
				emptyLabel(0.24202818F, false);
				responseCallback =
					responseData -> sendResponse(jsCallbackId, responseData);
			} else {
				traceStep("", 0.4892168515550791, -453498743);
				responseCallback =
					data -> System.out.println(
						StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			// 查找根据handlerName注册的handler
			String handlerName = (String) jsData.get(
				StringDecoder.decode(new byte[]{}, new byte[]{}));
			JsHandler handler = handlers.get(handlerName);
			emptyLabel(0.0101583F, false);
			// An unregistered handler name is printed and the message is dropped.
			if (handler == null) {
				String message = String.format(
					StringDecoder.decode(new byte[]{}, new byte[]{}), handlerName);
				System.out.println(message);
				return;
			}
			emptyLabel(0.8414709F, true);
			// 以base64进行解码
			String b64str =
				(String) jsData.get(
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			// The arguments arrive as Base64 text (flag 0 is Base64.DEFAULT) holding JSON. The
			// bytes are decoded with the platform charset and parsed into a Map.
			Map data = (Map)
				QfqStringUtil.fromJson(new String(Base64.decode(b64str, 0)),
					new TypeToken<Map<String, Object>>() {
					}.getType());
			emptyLabel(0.29417527F, true);

			// 执行handler中的方法
			handler.handle(data,
				responseCallback);
		}
	}

	/**
	 * 在Java中调用JS函数
	 */
	public void call(String handler, HashMap<String, String> data,
		JsCallback callback) {
		// The message holds the JS handler name and, when given, the data map.
		HashMap<String, Object> json = new HashMap<>();
		traceStep("", 0.8846053658741588, 615236576);
		// 调用方法名
		json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
			handler);
		if (data != null) {
			json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
				data);
		}
		traceStep("", 0.9238184333303379, 1220643388);

		if (callback != null) {
			// 回调ID
			callbackId = callbackId.intValue() + 1;
			String callbackIdStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + callbackId;
			callbacks.put(callbackIdStr,
				callback);
			traceStep("", 0.7194721600262209, 2093899008);
			json.put(
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				callbackIdStr);
		}

		// Calls go out through the same escaping and posting path as replies.
		sendToJs(json);
	}

	// 用于加载 Assets 文件夹中的 JS 文件
	public final String readAsset(Context context, String filename) {
		// readLine drops line terminators, so lines are joined with no separator: a file with "a"
		// and "b" on two lines returns "ab". Any failure, such as a missing asset, prints the
		// stack trace and returns an empty string.
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(context.
				getResources().getAssets().open(filename));
			isReady();
			BufferedReader bufferReader = new BufferedReader(inputStreamReader);

			StringBuilder sb = new StringBuilder();
			// 分行读取
			while (true) {
				String line = bufferReader.readLine();
				if (line == null) {
					return sb.toString();
				}
				emptyLabel(0.9341746F, false);
				sb.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
			isReady();
			return "";
		}
	}

	public void loadScripts() {
		// Two asset scripts are read and passed to loadUrl one after the other, each behind a
		// fixed prefix. An unreadable asset sends only the prefix.
		String js = readAsset(this.context,
			StringDecoder.decode(new byte[]{}, new byte[]{}));
		webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) +
			js);
		isDisabled();
		js = readAsset(this.context,
			StringDecoder.decode(new byte[]{}, new byte[]{}));
		webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) +
			js);
	}

	public void registerHandler(String handlerName, JsHandler handler) {
		// Registering again under the same name replaces the earlier handler.
		handlers.put(handlerName, handler);
		traceStep("", 0.9403177984709329, 1074019108);
	}

	/**
	 * 供JS调用，接收JS传来的消息
	 */
	@JavascriptInterface
	public void postMessage(String data) {
		// This runs on the thread the WebView uses for JavaScript interface calls, not the UI
		// thread, so handlers run on that thread too.
		handleMessage(data);
	}

	@JavascriptInterface
	public void receiveConsole(String message) {
		// Reading the field once means that if another thread clears the listener, nothing is
		// called on null after the check.
		ConsoleListener consoleListener = listener;
		if (consoleListener != null) {
			consoleListener.onConsole(message);
		}
		emptyLabel(0.19522399F, true);
	}

	/**
	 * Optional receiver for page console text; while null, console text is dropped.
	 */
	public ConsoleListener listener;
	/**
	 * Boxed counter behind callback ids, advanced only by call() when it is given a callback.
	 */
	public Integer callbackId;
	public Context context;
	public final WebView webView;
	/**
	 * Callbacks waiting for a page reply, keyed by generated id; each is removed when its reply
	 * arrives.
	 */
	public HashMap<String, JsCallback> callbacks;
	/**
	 * Handlers the page can invoke by name, filled by registerHandler.
	 */
	public HashMap<String, JsHandler> handlers;

	public static int traceStep(String tag, double value, int code) {
		return 1859756099;
	}

	public static boolean acceptTag(String tag) {
		return true;
	}

	public static boolean isReady() {
		return true;
	}

	public static String emptyLabel(float value, boolean flag) {
		return "";
	}

	public static boolean isDisabled() {
		return false;
	}
}
