/* Stand-in for the interstitial ad service: no ad is fetched or shown; each request is only recorded. */
package ads;

import java.util.ArrayList;
import java.util.List;

public class Interstitial {
	private static final List<Boolean> requests = new ArrayList<Boolean>();

	private Interstitial() {
	}

	/** Records a request to show an interstitial, with the flag it was made with. */
	public static void show(boolean flag) {
		requests.add(flag);
	}

	/** The requests recorded so far, oldest first. */
	public static List<Boolean> getRequests() {
		return requests;
	}
}
