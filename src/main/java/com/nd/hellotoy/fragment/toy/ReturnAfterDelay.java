/*
 * Runnable that AddAlarmCallback posts after a successful add; when it runs it sends that
 * callback's fragment back with goBack.
 */
package com.nd.hellotoy.fragment.toy;

/**
 * 添加闹钟
 *
 */
class ReturnAfterDelay implements Runnable
{
    final AddAlarmCallback owner;

    ReturnAfterDelay(AddAlarmCallback callback)
    {
        owner = callback;
    }

    @Override
    public void run()
    {
        owner.fragment.goBack();
    }
}
