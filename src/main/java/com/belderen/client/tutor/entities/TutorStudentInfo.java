package com.belderen.client.tutor.entities;

/**
 * 助学问题中的学生信息
 */
public class TutorStudentInfo {
}
