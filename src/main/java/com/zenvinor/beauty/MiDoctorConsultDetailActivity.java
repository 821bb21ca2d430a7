/*
 * Shows one consultation thread, identified by the "qid" extra, as a pull-to-refresh list of
 * MessageBrief items. onCreate reads the doctor's and user's ids, names and thumbs from the
 * intent. It then builds the list with header, footer, adapter and both refresh listeners, and
 * starts ConsultDetailLoadTask once on the thread pool. The task and the listeners are each
 * constructed with this activity, whose package-private fields such as page, qid and the item
 * lists stay reachable to them.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.zenvinor.beauty.adapter.ConsultDetailAdapter;
import com.zenvinor.beauty.model.DoctorProfile3;
import com.zenvinor.beauty.model.MessageBrief;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.util.HeaderFactory;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MiDoctorConsultDetailActivity extends BaseActivity {
	/**
	 * Page counter for loading, starting at the first page.
	 */
	int page = 1;
	String qid;

	String docUid;
	private String docName;
	private String docThumb;
	private String userUid;
	private String userName;
	private String userThumb;

	public DoctorProfile3 consultDetail = null;

	List<MessageBrief> items = new ArrayList<MessageBrief>();
	List<MessageBrief> moreItems = new ArrayList<MessageBrief>();
	List<MessageBrief> extraItems = new ArrayList<MessageBrief>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_consult_detail);
		Intent intent = getIntent();
		qid = intent.getStringExtra("qid");
		docUid = intent.getStringExtra("doc_uid");
		docName = intent.getStringExtra("doc_name");
		docThumb = intent.getStringExtra("doc_thumb");
		userUid = intent.getStringExtra("user_uid");
		userName = intent.getStringExtra("user_name");
		userThumb = intent.getStringExtra("user_thumb");

		// The extras must be read first, because setupList passes docUid, docName, docThumb,
		// userName and userThumb into the adapter.
		initViews();
		startLoad();
	}

	private void initViews() {
		setupList();
		initCommonViews();
	}

	private void startLoad() {
		// An AsyncTask can execute only once, so a second call would throw IllegalStateException;
		// onCreate makes the only call.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void setupList() {
		RefreshListView list = (RefreshListView) findViewById(R.id.listView1);
		// add header
		View header = getLayoutInflater().inflate(
				R.layout.activity_doctor_consult_detail_header, null);
		list.setHeader(header, new HeaderFactory());

		// add footer
		View footer = getLayoutInflater().inflate(
				R.layout.activity_doctor_consult_list_footer, null);
		list.setFooter(footer, new FooterFactory());

		// The adapter is built on the items list; moreItems and extraItems are not given to it
		// here.
		ConsultDetailAdapter adapter = new ConsultDetailAdapter(this, items,
				docUid, docName, docThumb, userName, userThumb);
		list.setAdapter(adapter);

		list.setOnDownRefreshListener(new ConsultDetailRefreshListener(this));

		// 上拉刷新
		list.setOnUpRefreshListener(new ConsultDetailUpRefreshListener(this));
	}

	private AsyncTask<Void, Void, Void> loadTask = new ConsultDetailLoadTask(this);
}
