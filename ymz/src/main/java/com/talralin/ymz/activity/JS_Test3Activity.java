/*
 * Shows the js_activity_test3 layout and does nothing else.
 */
package com.talralin.ymz.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talralin.ymz.R;

public class JS_Test3Activity extends Activity {

	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.js_activity_test3);
			
			
			
		}
}
