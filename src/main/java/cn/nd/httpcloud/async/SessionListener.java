/*
 * CloudHttp.handleResponse notifies this listener when a reply code marks the session invalid or
 * expired.
 */
package cn.nd.httpcloud.async;

public interface SessionListener {
	void onSessionInvalid();
	void onSessionExpired();
}
