// Stand-in for the news-app framework's blocking request result (a Volley-like stack, not in the
// first commit): it is both listeners of a request; get() waits for the answer, and a failure
// throws ExecutionException. As answers are delivered on the main thread, get() must not be called
// there.
package com.ixvevel.np.http.client.request;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ResponseFuture implements Future<Response>, Request.Listener, Request.ErrorListener {

    private final CountDownLatch done = new CountDownLatch(1);
    private Response response;
    private Exception error;

    public static ResponseFuture newFuture() {
        return new ResponseFuture();
    }

    @Override
    public void onResponse(Response response) {
        this.response = response;
        done.countDown();
    }

    @Override
    public void onErrorResponse(Exception error) {
        this.error = error;
        done.countDown();
    }

    @Override
    public Response get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public Response get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    private Response result() throws ExecutionException {
        if (error != null) {
            throw new ExecutionException(error);
        }
        return response;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }
}
