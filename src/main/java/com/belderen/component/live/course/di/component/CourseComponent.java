/*
 * Hand-built injector for the live course screens. The Builder collects the app component, the
 * screen's view and two optional view modules. Each inject overload constructs presenters with
 * fresh models, passes them the app component's shared services, and writes them into the screen's
 * fields by name. Both steps go through set, which uses reflection on private fields, so field
 * names in the screens and presenters are part of the contract and a renamed one fails only at run
 * time. The view is cast to the contract each presenter needs, so the wrong view type throws
 * ClassCastException during inject.
 */
package com.belderen.component.live.course.di.component;

import com.belderen.component.live.course.di.module.CourseActivityModule;
import com.belderen.component.live.course.di.module.CourseViewModule;
import com.belderen.component.live.course.mvp.contract.CourseEvaluationContract;
import com.belderen.component.live.course.mvp.contract.CourseListContract;
import com.belderen.component.live.course.mvp.contract.ScheduleContract;
import com.belderen.component.live.course.mvp.contract.SignInContract;
import com.belderen.component.live.course.mvp.model.CourseEvaluationModel;
import com.belderen.component.live.course.mvp.model.CourseModel;
import com.belderen.component.live.course.mvp.model.CourseScheduleModel;
import com.belderen.component.live.course.mvp.model.SearchCourseModel;
import com.belderen.component.live.course.mvp.model.SignInfoModel;
import com.belderen.component.live.course.mvp.presenter.CourseEvaluationPresenter;
import com.belderen.component.live.course.mvp.presenter.CoursePresenter;
import com.belderen.component.live.course.mvp.presenter.CourseSchedulePresenter;
import com.belderen.component.live.course.mvp.presenter.SearchCoursePresenter;
import com.belderen.component.live.course.mvp.presenter.SignInfoPresenter;
import com.belderen.component.live.course.mvp.ui.activity.CourseEvaluationActivity;
import com.belderen.component.live.course.mvp.ui.activity.CourseScheduleActivity;
import com.belderen.component.live.course.mvp.ui.activity.SearchCourseActivity;
import com.belderen.component.live.course.mvp.ui.fragment.CourseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;

import java.lang.reflect.Field;

/**
 * 直播课程页面的注入：为页面建好 presenter（及其 model），把它们和应用级的错误处理等交给页面。
 * 没有注解处理器生成注入代码，成员按名字设置，与注入框架按字段注入的结果相同
 */
public final class CourseComponent {

    private final AppComponent appComponent;
    /**
     * The screen given to the builder; each inject overload casts it to the contract type its main
     * presenter expects.
     */
    private final IView view;
    /**
     * Not checked by build; only paths through signInfoPresenter use it, and a null module there
     * throws NullPointerException.
     */
    private final CourseActivityModule courseActivityModule;
    /**
     * Also unchecked by build; needed only by the CourseScheduleActivity overload, for its search
     * presenter.
     */
    private final CourseViewModule courseViewModule;

    private CourseComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
        this.courseActivityModule = builder.courseActivityModule;
        this.courseViewModule = builder.courseViewModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The fragment receives two presenters; the sign-in one reports to whatever view the activity
     * module holds.
     */
    public void inject(CourseFragment fragment) {
        set(fragment, "mPresenter", presenter(new CoursePresenter(
                new CourseModel(appComponent.repositoryManager()), (SignInContract.CourseView) view)));
        set(fragment, "signInInfoPresenter", signInfoPresenter());
    }

    public void inject(CourseEvaluationActivity activity) {
        set(activity, "mPresenter", presenter(new CourseEvaluationPresenter(
                new CourseEvaluationModel(appComponent.repositoryManager()),
                (CourseEvaluationContract.CourseEvaluationView) view)));
    }

    /**
     * Three presenters: the schedule one reports to the builder's view, the search one to the view
     * module's view and the sign-in one to the activity module's view.
     */
    public void inject(CourseScheduleActivity activity) {
        set(activity, "mPresenter", presenter(new CourseSchedulePresenter(
                new CourseScheduleModel(appComponent.repositoryManager()), (CourseListContract.CourseListView) view)));
        set(activity, "searchCoursePresenter", presenter(new SearchCoursePresenter(
                new SearchCourseModel(appComponent.repositoryManager()), courseViewModule.provideScheduleView())));
        set(activity, "signInfoPresenter", signInfoPresenter());
    }

    public void inject(SearchCourseActivity activity) {
        set(activity, "mPresenter", presenter(new SearchCoursePresenter(
                new SearchCourseModel(appComponent.repositoryManager()), (ScheduleContract.ScheduleView) view)));
        set(activity, "signInfoPresenter", signInfoPresenter());
    }

    /**
     * Each call builds a new presenter and model, so screens never share a sign-in presenter.
     */
    private SignInfoPresenter signInfoPresenter() {
        return presenter(new SignInfoPresenter(new SignInfoModel(appComponent.repositoryManager()),
                courseActivityModule.provideSignInView()));
    }

    /**
     * 应用级的错误处理、页面管理、图片加载和 Application
     */
    private <P> P presenter(P presenter) {
        set(presenter, "rxErrorHandler", appComponent.rxErrorHandler());
        set(presenter, "appManager", appComponent.appManager());
        set(presenter, "imageLoader", appComponent.imageLoader());
        set(presenter, "application", appComponent.application());
        return presenter;
    }

    private static void set(Object target, String name, Object value) {
        // Walks from the runtime class up through its superclasses and writes the first field with
        // that name, so a field declared only in a base class is found after lower classes fail; a
        // field in the direct superclass, for example, is hit on the second pass.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // A value of the wrong type makes field.set throw IllegalArgumentException, which
                // is not caught here.
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot inject " + name + " into " + target, e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new IllegalStateException(target.getClass().getName() + " has no member " + name);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private IView view;
        private CourseActivityModule courseActivityModule;
        private CourseViewModule courseViewModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder view(IView view) {
            this.view = view;
            return this;
        }

        public Builder courseActivityModule(CourseActivityModule courseActivityModule) {
            this.courseActivityModule = courseActivityModule;
            return this;
        }

        public Builder courseViewModule(CourseViewModule courseViewModule) {
            this.courseViewModule = courseViewModule;
            return this;
        }

        public CourseComponent build() {
            // Only the app component and view are required; the modules may stay null, as the
            // evaluation screen needs neither.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException("view must be set");
            }
            return new CourseComponent(this);
        }
    }
}
