package com.g9e.wpzsdx.uucun;

/** 自动生成的帮助器类， 因为没有与任何库项目 */
public final class BuildConfig {
	/** 应用程序中是否应该有额外的调试代码？ */
	public final static boolean DEBUG = true;
}
