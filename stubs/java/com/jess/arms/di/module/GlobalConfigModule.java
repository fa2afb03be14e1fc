/*
 * Stand-in for MVPArms' GlobalConfigModule (me.jessyan:arms is not served): the framework options
 * a ConfigModule sets through its Builder.
 */
package com.jess.arms.di.module;

public class GlobalConfigModule {

    public static class Builder {
    }
}
