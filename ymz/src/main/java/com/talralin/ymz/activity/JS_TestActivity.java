/*
 * Runs a small multithreaded insert test against the chat-list database and prints per-thread
 * timings to standard output. A button tap reads a thread count from the text field, and
 * testProcessDB builds one XC_ChatModel per thread, with patient id "hz"+i and doctor id "ys"+i.
 * It wraps each model in a MyThread, then starts them all. Each thread calls
 * JS_ChatListDB.getInstance(activity, "0001").insertNewChatInfo on its own model. Nothing waits
 * for the threads, so the click returns at once and the output from different threads can
 * interleave.
 */
package com.talralin.ymz.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;

import java.util.ArrayList;

public class JS_TestActivity extends Activity{

	private TextView textView_dbInfo = null;
	private EditText editText_processFlag = null;
	private Button btn_insertInfo = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.js_activity_test);
		
		textView_dbInfo = (TextView)findViewById(R.id.textView_dbInfo);
		editText_processFlag = (EditText)findViewById(R.id.editText_processFlag);
		btn_insertInfo = (Button)findViewById(R.id.btn_insertInfo);
		
		btn_insertInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming lets input such as " 5 " parse as 5.
				String flagStr = editText_processFlag.getText().toString().trim();
				testProcessDB(flagStr);
			}
		});
		
	}

	/**
	 * 数据库测试：多线程各插入一条数据并计时
	 * @param processFlag 线程数，无法解析时为10
	 */
	private void testProcessDB(String processFlag){
		//测试多线程插入
		ArrayList<XC_ChatModel> tempArr = new ArrayList<XC_ChatModel>();
		// The count stays 10 when parsing throws, for example on an empty field or "abc". A zero
		// or negative number parses without error, and then neither loop runs, so no thread
		// starts.
		int pFlag = 10;
		try {
			pFlag = Integer.valueOf(processFlag);
		} catch (Exception e) {
		}
		//循环
		ArrayList<MyThread> arrayList_MyThread = new ArrayList<JS_TestActivity.MyThread>();
		for (int i = 0; i < pFlag; i++) {
			XC_ChatModel tempObj = new XC_ChatModel();
			tempObj.setPatientId("hz"+String.valueOf(i));
			tempObj.setDoctorSelfId("ys"+String.valueOf(i));
			MyThread myThreadObj = new MyThread(String.valueOf(i),tempObj);
			arrayList_MyThread.add(myThreadObj);
		}
		// Starting is done in a separate loop after every thread is built, so the threads begin
		// back to back with no model construction between them.
		for (int i = 0; i < pFlag; i++) {
			arrayList_MyThread.get(i).start();
		}
		
	}
	
	private class MyThread extends Thread{
		
		private String threadId = "";
		private XC_ChatModel tempObj = null;
		public MyThread(String threadId,XC_ChatModel tempObj){
			this.threadId = threadId;
			this.tempObj = tempObj;
		}
		
		@Override
		public void run() {
			System.out.println("-----xjsTest：insertProcess_Thread_"+this.threadId+"开始运行");
			// The elapsed time covers only the getInstance lookup and the insert. For example, t1
			// = 1000 and t2 = 1012 prints 12 ms.
			long t1 = System.currentTimeMillis();
			JS_ChatListDB.getInstance(JS_TestActivity.this, "0001").insertNewChatInfo(this.tempObj);
			long t2 = System.currentTimeMillis();
			long dltT_b = t2 - t1;
			System.out.println("-----xjsTest：insertProcess_Thread_"+this.threadId+"插入一条数据用时："+dltT_b);
			System.out.println("-----xjsTest：insertProcess_Thread_"+this.threadId+"结束运行");
			System.out.println("-----xjsTest：insertProcess_Thread_===================================");
		}
		
	}
	
}
