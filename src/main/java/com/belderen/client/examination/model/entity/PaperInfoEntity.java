/*
 * Carries one exam paper's ids, subject names and status, and can be passed between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must handle the
 * same fields in the same order: the long taskInfoId, then the int subjectId, then the String
 * subjectName.
 */
package com.belderen.client.examination.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PaperInfoEntity implements Parcelable {
    private long examPaperId;
    private long taskInfoId;
    private int subjectId;
    private String subjectName;
    private String subjectShortName;
    private int examPaperStatus;

    public long getExamPaperId() {
        return examPaperId;
    }

    public void setExamPaperId(long examPaperId) {
        this.examPaperId = examPaperId;
    }

    public long getTaskInfoId() {
        return taskInfoId;
    }

    public void setTaskInfoId(long taskInfoId) {
        this.taskInfoId = taskInfoId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectShortName() {
        return subjectShortName;
    }

    public void setSubjectShortName(String subjectShortName) {
        this.subjectShortName = subjectShortName;
    }

    public int getExamPaperStatus() {
        return examPaperStatus;
    }

    public void setExamPaperStatus(int examPaperStatus) {
        this.examPaperStatus = examPaperStatus;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three fields are written. After a parcel round trip, examPaperId and
        // examPaperStatus read 0 and subjectShortName reads null.
        dest.writeLong(this.taskInfoId);
        dest.writeInt(this.subjectId);
        dest.writeString(this.subjectName);
    }

    public PaperInfoEntity() {
    }

    /**
     * Reads the values in write order. Reading the int before the long would misalign every later
     * value.
     */
    private PaperInfoEntity(Parcel in) {
        this.taskInfoId = in.readLong();
        this.subjectId = in.readInt();
        this.subjectName = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances; newArray returns
     * an array whose slots are all null.
     */
    public static final Creator<PaperInfoEntity> CREATOR =
            new Creator<PaperInfoEntity>() {

                @Override
                public PaperInfoEntity createFromParcel(Parcel source) {
                    return new PaperInfoEntity(source);
                }

                @Override
                public PaperInfoEntity[] newArray(int size) {
                    return new PaperInfoEntity[size];
                }
            };
}
