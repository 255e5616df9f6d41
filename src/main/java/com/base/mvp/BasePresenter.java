/*
 * Construction attaches the view and builds the model by reflection. Requests go through
 * addSubscription, which subscribes on the io scheduler, delivers on the Android main thread and
 * keeps every subscription in one CompositeDisposable. detachView drops the view and disposes all
 * pending requests, so their results are no longer delivered to it.
 */
package com.base.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter base: holds the view (as mvpView and mInterface) and a model of the class named by the
 * second type argument, and runs requests off the main thread with the answers on it.
 */
public class BasePresenter<V, M> {

    public V mvpView;
    protected V mInterface;
    protected M mModle;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(V view) {
        attachView(view);
        mModle = createModel();
    }

    @SuppressWarnings("unchecked")
    private M createModel() {
        // getGenericSuperclass reads the type arguments of the direct subclass: for a subclass
        // declared as extends BasePresenter<SomeView, SomeModel>, args[1] is SomeModel. A deeper
        // subclass, or one whose second argument is itself generic, falls through and leaves
        // mModle null.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > 1 && args[1] instanceof Class) {
                try {
                    // Needs an accessible no-argument constructor. Otherwise the failure becomes
                    // an IllegalStateException thrown from the presenter's constructor.
                    return ((Class<M>) args[1]).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make model " + args[1], e);
                }
            }
        }
        return null;
    }

    public void attachView(V view) {
        this.mvpView = view;
        this.mInterface = view;
    }

    public void detachView() {
        this.mvpView = null;
        this.mInterface = null;
        onUnsubscribe();
    }

    protected <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        // Created lazily, and again after onUnsubscribe has nulled it, so a detached presenter can
        // take new requests.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void onUnsubscribe() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        // Nulled because a disposed CompositeDisposable would at once dispose anything added to it
        // later.
        mCompositeDisposable = null;
    }
}
