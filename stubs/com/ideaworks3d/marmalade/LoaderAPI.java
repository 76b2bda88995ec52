// Stand-in for the native engine's Java loader API: hands out the running loader activity.
package com.ideaworks3d.marmalade;

public class LoaderAPI {

    public static LoaderActivity getActivity()
    {
        return LoaderActivity.m_Activity;
    }
}
