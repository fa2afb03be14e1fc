/*
 * Fetches the classes of the session user's school and grade for ClassListFragment and lets the
 * user join one. It is tied to that fragment class directly rather than to a contract interface,
 * and the constructor hands itself to the fragment through setPresenter. Requests run on io with
 * results on the main thread and are held in one CompositeDisposable, which detach clears before
 * dropping the fragment.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.mine.ui.fragment.ClassListFragment;
import com.belderen.client.rest.UserSystemAPI;
import com.belderen.client.rest.params.ClassListParams;
import com.belderen.client.rest.params.ClassParams;
import com.belderen.client.toolbox.prefs.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 班级列表：本校本年级的班级，以及加入其中一个班
 */
public class ClassListPresenter {

    private ClassListFragment view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ClassListPresenter(ClassListFragment view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void loadClassList() {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // Unlike the administrative class list, no group type code is set; only the school id,
        // grade code and enter year go out.
        ClassListParams params = new ClassListParams();
        params.setSchoolId(userInfo.getSchoolId());
        params.setGradeCode(userInfo.getGradeCode());
        ClassListParams.GradeInfo gradeInfo = new ClassListParams.GradeInfo();
        gradeInfo.setEnterYear(userInfo.getEnterSchoolYear());
        params.setGradeInfo(gradeInfo);
        disposables.add(ApiUrls.createService(UserSystemAPI.class).getClassList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        // Only the data payload reaches the fragment, and it may be null for a
                        // success without data.
                        view.showClassList(entity.getData());
                    } else {
                        // Errors here carry the message alone, without the status code.
                        view.showError(entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showNetError();
                    }
                }));
    }

    public void joinClass(long groupId) {
        ClassParams params = new ClassParams();
        // The chosen class id is sent as the group id.
        params.setGroupId(groupId);
        disposables.add(ApiUrls.createService(UserSystemAPI.class).joinClass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        view.showJoinSuccess(entity.getMsg());
                    } else {
                        view.showJoinError(entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        // A thrown error reuses showJoinError with a null message, so that method
                        // must accept null.
                        view.showJoinError(null);
                    }
                }));
    }

    public void detach() {
        disposables.clear();
        view = null;
    }
}
