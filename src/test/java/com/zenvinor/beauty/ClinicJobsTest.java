/*
 * Opens a clinic profile with the extras the clinic list uses and checks what it shows and where
 * its buttons lead, reusing the sign-in and view helpers of DoctorJobsTest. One test follows a
 * known clinic through its doctors, album, follow, consult and booking. The other opens an id the
 * server doesn't know and expects a dialog that closes the profile.
 */
package com.zenvinor.beauty;

import static com.zenvinor.beauty.DoctorJobsTest.next;
import static com.zenvinor.beauty.DoctorJobsTest.shown;
import static com.zenvinor.beauty.DoctorJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.support.StandIns;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 25: the clinic profile. */
@RunWith(RobolectricTestRunner.class)
public class ClinicJobsTest {

	@Rule
	public StandIns standIns = new StandIns();

	@After
	public void signOut() {
		AppState.currentUser = null;
	}

	/**
	 * Counts data rows only. It returns -1 while no adapter is set, and through a
	 * HeaderViewListAdapter it counts the wrapped adapter, so header and footer views are left
	 * out.
	 */
	private static int count(AdapterView<?> list) {
		ListAdapter a = (ListAdapter) list.getAdapter();
		return a == null ? -1 : a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
	}

	@Test
	public void clinicProfileShowsInfoDoctorsDiariesAlbumAndOpensConsultAndBooking() {
		DoctorJobsTest.signIn();
		// as the clinic list starts it
		Intent intent = new Intent().putExtra("id", "101").putExtra("name", "北京美丽医院");
		MiInsDetailActivity ins = Robolectric.buildActivity(MiInsDetailActivity.class, intent).setup().get();
		// The helpers take a root view, and the decor view covers the whole window.
		View root = ins.getWindow().getDecorView();
		StandIns.waitFor(() -> "北京美丽医院".equals(text(root, R.id.textView_name)) && "+ 关注".equals(text(root, R.id.owner_info_follow_tv)));
		assertEquals("800", text(root, R.id.textView_case));
		assertEquals("010-12345678", text(root, R.id.textview_ins_detail_tel));
		View diaries = ins.findViewById(R.id.grid_product);
		// Both the latest and the earliest day must appear, so the grid holds more than one diary
		// entry.
		StandIns.waitFor(() -> shown(diaries).contains("第8天") && shown(diaries).contains("第1天"));

		AdapterView<?> doctors = (AdapterView<?>) ins.findViewById(R.id.listview_doctor_card);
		StandIns.waitFor(() -> count(doctors) == 1);
		// Position 0 is the single doctor, and its profile intent must carry uid 3.
		doctors.performItemClick(null, 0, 0);
		assertEquals("3", next(ins, MiDocDetailActivity.class).getStringExtra("uid"));

		ins.findViewById(R.id.textview_hospital_detail_more).performClick();
		List<?> album = (List<?>) next(ins, AblumActivity.class).getSerializableExtra("ablums");
		// The album extra is a list holding both of the clinic's pictures.
		assertEquals(2, album.size());

		ins.findViewById(R.id.owner_info_follow).performClick();
		// The follow label changes only after the server accepts, hence the wait.
		StandIns.waitFor(() -> "已关注".equals(text(root, R.id.owner_info_follow_tv)));

		ins.findViewById(R.id.btn_consult).performClick();
		next(ins, ConsultActivity.class);
		ins.findViewById(R.id.btn_reserve).performClick();
		Intent book = next(ins, YuyueActivity.class);
		// Booking from a clinic passes the clinic's own id and name, the same extras the doctor
		// page passes for a doctor.
		assertEquals("101", book.getStringExtra("id"));
		assertEquals("北京美丽医院", book.getStringExtra("name"));
	}

	@Test
	public void anUnknownClinicIsToldAndTheProfileCloses() {
		Intent intent = new Intent().putExtra("id", "999").putExtra("name", "无名诊所");
		MiInsDetailActivity ins = Robolectric.buildActivity(MiInsDetailActivity.class, intent).setup().get();
		// The server has no clinic data for id 999, and the dialog appears only after that reply.
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("暂无机构信息", text(dialog.getWindow().getDecorView(), R.id.message));
		// button2 of that dialog closes the profile.
		dialog.findViewById(R.id.button2).performClick();
		assertTrue(ins.isFinishing());
	}
}
