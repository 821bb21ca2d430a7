/*
 * Opens MiDocDetailActivity for the tapped doctor, passing its user id as "uid" and its username
 * as "name", then plays a slide transition.
 */
package com.zenvinor.beauty.fragment.search2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenvinor.beauty.MiDocDetailActivity;
import com.zenvinor.beauty.R;

class DoctorSearchItemClickListener implements OnItemClickListener {
    final DoctorSearchFragment fragment;

    DoctorSearchItemClickListener(DoctorSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, MiDocDetailActivity.class);
        // position indexes fragment.doctors directly, so it has to match the adapter's row order.
        intent.putExtra("uid",fragment.doctors.get(position).getUser_id());
        intent.putExtra("name",fragment.doctors.get(position).getUsername());
        fragment.activity.startActivity(intent);
        // Called after startActivity so these slide animations replace the default transition.
        fragment.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

}
