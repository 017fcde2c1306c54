/*
 * Native ad position ids, one per slot; the activity looks them up by slot index.
 */
package demo;

public class Constants {
	/** 原生广告位id，MainActivity.disruptId 会就地打乱 */
	public static final String[] NATIVE = { "572660", "572661", "572662", "572663" };
}
