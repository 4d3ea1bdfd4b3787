// Stand-in for the Ad@m ad SDK's banner view, only as a type: it fetches and shows no ad.
package net.daum.adam.publisher;

public class AdView {

	public void destroy() {
	}
}
