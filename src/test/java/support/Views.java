package support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a window shows, read as a user would: the texts of its visible views, in order.
 */
public class Views {

	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, null, texts, new ArrayList<>());
		return texts;
	}

	/** The visible view that shows text, or null. */
	public static View find(View root, String text) {
		List<View> found = new ArrayList<>();
		collect(root, text, new ArrayList<>(), found);
		// With several matches, the first in that order wins.
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Depth first, a parent before its children, so texts follow layout order; a null text matches
	 * no view.
	 */
	private static void collect(View view, String text, List<String> texts, List<View> found) {
		if (view instanceof TextView && view.isShown()) {
			String shown = ((TextView) view).getText().toString();
			texts.add(shown);
			if (shown.equals(text)) {
				found.add(view);
			}
		}
		// Hidden groups are still walked, but isShown is false for everything below them, so
		// nothing there is collected.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), text, texts, found);
		}
	}
}
