/*
 * build always returns a new, field-less OperateCenterConfig.
 */
package cn.m4399.operate;

import android.content.Context;

/**
 * Stand-in for the 4399 SDK's configuration (no registry serves the SDK): the builder keeps nothing.
 */
public class OperateCenterConfig {
	public static class Builder {
		public Builder(Context context) {
		}

		public Builder setDebugEnabled(boolean enabled) {
			return this;
		}

		public Builder setOrientation(int orientation) {
			return this;
		}

		public Builder setSupportExcess(boolean support) {
			return this;
		}

		public Builder setGameKey(String key) {
			return this;
		}

		public Builder setGameName(String name) {
			return this;
		}

		public OperateCenterConfig build() {
			return new OperateCenterConfig();
		}
	}
}
