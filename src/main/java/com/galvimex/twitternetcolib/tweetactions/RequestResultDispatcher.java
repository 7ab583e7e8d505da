/*
 * Forwards a finished request's result Bundle to a RequestListener, converting the int request
 * type to the WorkerType constant at that ordinal.
 */
package com.galvimex.twitternetcolib.tweetactions;

import android.os.Bundle;

import com.galvimex.twitternetcolib.data.RequestListener;
import com.galvimex.twitternetcolib.data.WorkerType;

public final class RequestResultDispatcher {
	public static void dispatchSuccess(RequestListener owner, int requestType, Bundle resultData) {
		// A value outside the constants' ordinal range throws ArrayIndexOutOfBoundsException
		// before the listener is called.
		owner.onRequestFinishedSuccess(WorkerType.values()[requestType], resultData);
	}

	public static void dispatchError(RequestListener owner, int requestType, Bundle resultData) {
		owner.onRequestFinishedError(WorkerType.values()[requestType], resultData);
	}
}
