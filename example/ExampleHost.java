import static org.robolectric.Shadows.shadowOf;
import static support.Views.find;
import static support.Views.texts;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The example host: does the hybrid app engine's part for the two JavaScript modules, and starts
 * activities and services as Android does, under Robolectric. It runs the script that the system
 * property "script" names, one line at a time:
 * <ul>
 * <li>{@code <module>.<method> {json}} calls jsmethod_&lt;method&gt; with that argument object;
 * {@code <module>.<Name>} reads jsget_&lt;Name&gt;. Modules are named in example/module.json.</li>
 * <li>{@code open <activity class> {json extras}} starts the activity, waits for its network
 * replies and prints the texts that it shows.</li>
 * <li>{@code bind <service class>} binds the service, and serves it to the pages opened later;
 * {@code send <what> [arg1] {json data}} sends it a message whose replyTo is the host's Messenger,
 * and prints the open page's texts when they change.</li>
 * <li>{@code click <text>} taps the view showing that text, in the top dialog or else the
 * page: the user's part.</li>
 * </ul>
 * Every callback, reply and text is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

	/**
	 * Modules are made on their first call and kept, so later lines of the script reach the same
	 * instance and its state.
	 */
	private final Map<String, Object> modules = new HashMap<>();
	private JSONObject moduleClasses;
	private UZWebView webView;
	private Activity current;
	private Messenger service;
	private ServiceController<Service> serviceController;
	private Messenger replies;

	@Test
	public void run() throws Exception {
		moduleClasses = new JSONObject(new String(Files.readAllBytes(Paths.get("example/module.json"))));
		// A plain activity holds the web view until the first "open"; module calls and clicks use
		// current as their page.
		current = Robolectric.setupActivity(Activity.class);
		webView = new UZWebView(current, readFeatures(new File("example/config.xml")));
		current.setContentView(webView);
		// Replies run on the main looper, so they print only when idle() runs it.
		replies = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				System.out.println("  reply what=" + msg.what + " arg1=" + msg.arg1 + " data=" + toJson(msg.getData()));
			}
		});

		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			// Split at the first space only, so the JSON argument may hold spaces.
			String[] words = line.split(" ", 2);
			String rest = words.length > 1 ? words[1].trim() : "";
			switch (words[0]) {
			case "open":
				open(rest);
				break;
			case "bind":
				bind(rest);
				break;
			case "send":
				send(rest);
				break;
			case "click":
				click(rest);
				break;
			default:
				call(words[0], rest);
			}
			// Run the main looper after every line, so posted work and replies print before the
			// next line runs.
			idle();
		}
	}

	/**
	 * Maps each feature name to its params; a later feature with the same name replaces an earlier
	 * one.
	 */
	private static Map<String, Map<String, String>> readFeatures(File configXml) throws Exception {
		Map<String, Map<String, String>> features = new HashMap<>();
		NodeList featureNodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(configXml)
				.getElementsByTagName("feature");
		for (int i = 0; i < featureNodes.getLength(); i++) {
			Element feature = (Element) featureNodes.item(i);
			Map<String, String> params = new HashMap<>();
			NodeList paramNodes = feature.getElementsByTagName("param");
			for (int j = 0; j < paramNodes.getLength(); j++) {
				Element param = (Element) paramNodes.item(j);
				params.put(param.getAttribute("name"), param.getAttribute("value"));
			}
			features.put(feature.getAttribute("name"), params);
		}
		return features;
	}

	/** {@code <module>.<member> [json]}: a jsmethod_ call, or a jsget_ read. */
	private void call(String target, String json) throws Exception {
		// The target must hold a dot; the module name is the text before the first one.
		String moduleName = target.substring(0, target.indexOf('.'));
		String member = target.substring(target.indexOf('.') + 1);
		Object module = modules.get(moduleName);
		if (module == null) {
			// Each module class needs a public constructor that takes a UZWebView.
			module = Class.forName(moduleClasses.getString(moduleName)).getConstructor(UZWebView.class)
					.newInstance(webView);
			modules.put(moduleName, module);
		}
		try {
			// An empty argument becomes the object "{}".
			UZModuleContext context = new UZModuleContext(new JSONObject(json.isEmpty() ? "{}" : json), current,
					(ret, err, delete) -> System.out.println("  " + target + " callback: ret=" + ret + " err=" + err
							+ " delete=" + delete));
			// The latest dialog before the call tells a newly shown window from one shown earlier.
			Dialog before = ShadowDialog.getLatestDialog();
			List<String> page = texts(webView);
			module.getClass().getMethod("jsmethod_" + member, UZModuleContext.class).invoke(module, context);
			Dialog shown = ShadowDialog.getLatestDialog();
			if (shown != before && shown.isShowing()) {
				System.out.println("  a window shows: " + texts(shown.getWindow().getDecorView()));
			}
			List<String> pageAfter = texts(webView);
			if (!page.equals(pageAfter)) {
				System.out.println("  the page shows: " + pageAfter);
			}
		} catch (NoSuchMethodException e) {
			// With no jsmethod_ of that name, the member is read through a no-argument jsget_.
			System.out.println("  " + target + " = " + module.getClass().getMethod("jsget_" + member).invoke(module));
		}
	}

	private void open(String rest) throws Exception {
		String[] words = rest.split(" ", 2);
		// The class must extend Activity, or asSubclass throws ClassCastException.
		Class<? extends Activity> activity = Class.forName(words[0]).asSubclass(Activity.class);
		Intent intent = new Intent(current, activity);
		if (words.length > 1) {
			JSONObject extras = new JSONObject(words[1]);
			for (Iterator<String> keys = extras.keys(); keys.hasNext();) {
				String key = keys.next();
				Object value = extras.get(key);
				// JSON integers become int extras, so "template" and "menuId" must be integers;
				// every other value goes in as text.
				if (value instanceof Integer) {
					intent.putExtra(key, (Integer) value);
				} else {
					intent.putExtra(key, String.valueOf(value));
				}
			}
		}
		// From here on, module calls, clicks and sends work on the new page.
		current = Robolectric.buildActivity(activity, intent).setup().get();
		// Network replies come on Volley's threads: wait until the texts stay the same for a while.
		List<String> texts = null;
		// Stops after 10 rounds in a row with the same texts, about one second, or after 100
		// rounds, about ten seconds, in all.
		for (int still = 0, round = 0; still < 10 && round < 100; round++) {
			idle();
			Thread.sleep(100);
			List<String> now = texts(current.getWindow().getDecorView());
			// On the first round texts is null, so still starts at 0.
			still = now.equals(texts) ? still + 1 : 0;
			texts = now;
		}
		for (String text : texts) {
			System.out.println("  shows: " + text);
		}
	}

	@SuppressWarnings("unchecked")
	private void bind(String className) throws Exception {
		serviceController = Robolectric.buildService((Class<Service>) Class.forName(className)).create();
		// The service is only created, and onBind is called directly with an empty intent.
		IBinder binder = serviceController.get().onBind(new Intent());
		service = new Messenger(binder);
		// The pages opened later bind this service too.
		shadowOf(current.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(current, className), binder);
		System.out.println("  bound " + className);
	}

	/** {@code send <what> [arg1] {json data}} */
	private void send(String rest) throws Exception {
		// Splits on every space: the first word is what, a second word not starting with "{" is
		// arg1.
		String[] words = rest.split(" ");
		Message msg = Message.obtain(null, Integer.parseInt(words[0]));
		if (words.length > 1 && !words[1].startsWith("{")) {
			msg.arg1 = Integer.parseInt(words[1]);
		}
		// The data is everything from the first "{"; every value is stored as text. For "send 5 40
		// {"a":"b"}": what 5, arg1 40, data a=b.
		if (rest.contains("{")) {
			JSONObject json = new JSONObject(rest.substring(rest.indexOf('{')));
			Bundle bundle = new Bundle();
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				bundle.putString(key, json.getString(key));
			}
			msg.setData(bundle);
		}
		// The service answers replyTo, so its replies reach the printing handler.
		msg.replyTo = replies;
		List<String> page = texts(current.getWindow().getDecorView());
		service.send(msg);
		idle();
		List<String> pageAfter = texts(current.getWindow().getDecorView());
		if (!page.equals(pageAfter)) {
			System.out.println("  the page shows: " + pageAfter);
		}
		// Needs an earlier bind, since serviceController and service come from it.
		if (shadowOf(serviceController.get()).isStoppedBySelf()) {
			System.out.println("  service stopped itself");
		}
	}

	private void click(String text) {
		// Looks in the latest dialog while it shows, else in the current page.
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
				: current.getWindow().getDecorView();
		View view = find(root, text);
		if (view == null) {
			System.out.println("  nothing shows " + text);
		} else {
			System.out.println("  clicked " + text);
			view.performClick();
		}
	}

	private static JSONObject toJson(Bundle bundle) {
		JSONObject json = new JSONObject();
		for (String key : bundle.keySet()) {
			try {
				// Every value is printed as text.
				json.put(key, String.valueOf(bundle.get(key)));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return json;
	}

	private static void idle() {
		// Advances the main looper's clock by 100 ms and runs what falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
