/*
 * On click, opens a ChapterFragment for a course item. It sets the item's Leccount from
 * lectureInfo.c(), serializes the CourseItem to JSON with Gson under the "chapInfo" argument, and
 * pushes the fragment through Neso.appSetup.
 */
package app.chapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import e.g.d.s.a;
import com.google.gson.Gson;

import app.model.CourseItem;

import org.belvetec.Neso;

public class LectureClickListener implements View.OnClickListener {

    public final CourseItem lectureItem;
    public final a lectureInfo;

    public LectureClickListener(ChapterAdapter chapterAdapter, CourseItem courseItem, a snapshot){
        this.lectureItem = courseItem;
        this.lectureInfo = snapshot;
    }

    @Override
    public void onClick(View v) {

        // Takes the third underscore-separated part, so "x_y_12" gives "12". A value with fewer
        // than three parts throws ArrayIndexOutOfBoundsException.
        String lecCount = lectureInfo.c().split("_")[2];
        lectureItem.setLeccount(lecCount);

        Fragment secondFragment = new ChapterFragment();

        Bundle bun = new Bundle();

        Gson g = new Gson();
        String chapInfo = g.toJson(lectureItem);

        bun.putString("chapInfo",chapInfo);
        secondFragment.e(bun);

        Neso.appSetup.pushFragment(secondFragment);
    }
}
