package listener;

/** The setting window's navigation: opens one of its pages. */
public interface Navigation2OtherFragmentListener {

    void toCamera();

    void toMic();

    void toRoomControl();

    void toCoursewareRelated();

    void toRoomBeauty();

    void toOther();
}
