/*
 * A single start call, which loads the capability report.
 */
package com.belderen.client.practice.contract.report;

/**
 * 能力报告 presenter.
 */
public interface CapabilityReportPresenter {
    void start();
}
