package com.drarovan.base.async;

public interface ResultListener extends FailureListener {

    void onSuccess(final Object result);

}
