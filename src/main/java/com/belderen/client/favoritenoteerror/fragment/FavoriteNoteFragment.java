/*
 * Hosts the favorites and notes tabs for one subject, with the subject name in the toolbar and a
 * popup menu for switching subjects. initPage reads the arguments, installs the toolbar and wires
 * a ViewPager. Its pages are FavoriteNoteExerciseFragment instances of type 10 and 11 built with
 * the current subjectCode and subjectName. Picking a menu entry updates those two fields and calls
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, the pager then drops its
 * pages and rebuilds them through getItem with the new subject. The arrow icon rotates up when the
 * menu opens and down when it is dismissed.
 */
package com.belderen.client.favoritenoteerror.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.mine.model.entity.PopupWindowMenuEntity;
import com.belderen.client.mine.ui.activity.MenuPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 习题收藏本、笔记本的界面
 */
public class FavoriteNoteFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_subject)
    TextView mTvSubject;

    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Current subject filter. It is changed by the menu and read by getItem whenever pages are
     * rebuilt.
     */
    private String subjectName;
    private int subjectCode;

    private NoteTypePagerAdapter pagerAdapter;

    public static FavoriteNoteFragment newInstance(int subjectCode, String subjectName) {
        FavoriteNoteFragment fragment = new FavoriteNoteFragment();
        Bundle args = new Bundle();
        args.putInt("subject_code", subjectCode);
        args.putString("subject_name", subjectName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {
        initPage();
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected void onViewReady() {

    }

    @Override
    protected void onViewVisible() {

    }

    @Override
    protected void onViewHidden() {

    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_note;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Events are off, so onEventReceived is never called with anything.
        return false;
    }

    private void initPage() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        subjectCode = getArguments().getInt("subject_code");
        subjectName = getArguments().getString("subject_name");
        // Code 0 shows the localized "all" text instead of the passed name.
        if (subjectCode == 0) {
            mTvSubject.setText(R.string.text_all);
        } else {
            mTvSubject.setText(subjectName);
        }
        pagerAdapter = new NoteTypePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.ll_menu)
    public void onClick(View view) {
        // Only ll_menu is bound to this handler.
        if (view.getId() == R.id.ll_menu) {
            MenuPopupWindow popupWindow = new MenuPopupWindow();
            List<PopupWindowMenuEntity> menuList = buildMenuItems(mContext);
            popupWindow.show(getActivity(), mToolbar, menuList);
            popupWindow.setMenuItemListener(new MenuPopupWindow.MenuItemListener() {
                @Override
                public void onItemSelected(int position, PopupWindowMenuEntity selectedMenu) {
                    subjectName = selectedMenu.getName();
                    subjectCode = selectedMenu.getId();
                    mTvSubject.setText(subjectName);
                    // Rebuilds both pages with the newly chosen subject.
                    pagerAdapter.notifyDataSetChanged();
                }

                @Override
                public void onDismiss() {
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.rotation_down);
                    anim.setInterpolator(new LinearInterpolator());// 匀速
                    mIvArrow.startAnimation(anim);
                }
            });
            // Rotates the arrow up as the menu opens; onDismiss rotates it back down.
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.rotation_up);
            anim.setInterpolator(new LinearInterpolator());// 匀速
            mIvArrow.startAnimation(anim);
        }
    }

    /**
     * The "all" entry with id 0 is always first. The subjects are those of the student's materials,
     * stored with the user at login, and each entry takes its subject code as menu id.
     */
    private List<PopupWindowMenuEntity> buildMenuItems(Context context) {
        List<PopupWindowMenuEntity> menuList = new ArrayList<>();
        // Comes from the logged-in user's session. A null list leaves only the "all" entry.
        List<UserInfoEntity.DataEntity.StudentInfoEntity.MaterialsEntity> subjectEntities = mSessionManager.getUserInfo().getMaterials();
        PopupWindowMenuEntity all = new PopupWindowMenuEntity();
        all.setId(0);
        all.setName(context.getString(R.string.text_all));
        all.setIcon(R.drawable.ic_small_all);
        menuList.add(all);
        int size = subjectEntities == null ? 0 : subjectEntities.size();
        for (int i = 0; i < size; i++) {
            PopupWindowMenuEntity entity = new PopupWindowMenuEntity();
            entity.setName(subjectEntities.get(i).getSubjectName());
            int subjectCode = subjectEntities.get(i).getSubjectCode();
            entity.setId(subjectCode);
            // Icons are keyed by subject code. Any code without its own case, 10 included, falls
            // back to the Chinese icon.
            switch (subjectCode) {
                case 1:
                    entity.setIcon(R.drawable.ic_small_chinese);
                    break;
                case 2:
                    entity.setIcon(R.drawable.ic_small_math);
                    break;
                case 3:
                    entity.setIcon(R.drawable.ic_small_english);
                    break;
                case 4:
                    entity.setIcon(R.drawable.ic_small_physical);
                    break;
                case 5:
                    entity.setIcon(R.drawable.ic_small_chemistry);
                    break;
                case 6:
                    entity.setIcon(R.drawable.ic_small_biology);
                    break;
                case 7:
                    entity.setIcon(R.drawable.ic_small_history);
                    break;
                case 8:
                    entity.setIcon(R.drawable.ic_small_geography);
                    break;
                case 9:
                    entity.setIcon(R.drawable.ic_small_politics);
                    break;
                case 11:
                    entity.setIcon(R.drawable.ic_small_generic_technology);
                    break;
                case 12:
                    entity.setIcon(R.drawable.ic_small_information_technology);
                    break;
                default:
                    entity.setIcon(R.drawable.ic_small_chinese);
                    break;
            }
            menuList.add(entity);
        }
        return menuList;
    }


    private class NoteTypePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * getResources needs the fragment attached; this adapter is only built from initPage.
         */
        private final String[] titles = getResources().getStringArray(R.array.favorite_note_type);

        public NoteTypePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be below titles.length, which getCount also returns.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is type 10, favorites; every other position is type 11, notes.
            if (position == 0) {
                return FavoriteNoteExerciseFragment.newInstance(10, subjectCode, subjectName);
            } else {
                return FavoriteNoteExerciseFragment.newInstance(11, subjectCode, subjectName);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that no existing page is kept, so each notifyDataSetChanged
            // recreates all pages.
            return POSITION_NONE;
        }
    }
}
