package com.belderen.client.tutor.entities;

/**
 * 助学问题中的选项
 */
public class TutorProblemOption {
}
