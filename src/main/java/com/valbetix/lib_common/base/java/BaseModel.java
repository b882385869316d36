/*
 * Base AndroidViewModel that turns an Rx network call into LiveData that follows connectivity.
 * loaddata switches on NetUtils.netConnected. On each emission of true it subscribes to the given
 * observable and publishes accepted results through a new MutableLiveData. Every subscription's
 * Disposable goes into mDisposable, and onCleared clears it so pending calls end with the
 * ViewModel. getLiveObservableData returns the liveData field as it is, and uiObservableData holds
 * a value for the UI.
 */
package com.valbetix.lib_common.base.java;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.arch.core.util.Function;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.apkfuns.logutils.LogUtils;
import com.valbetix.lib_common.bean.ResultBean;
import com.valbetix.lib_common.util.NetUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseModel<T> extends AndroidViewModel {

    String TAG = "BaseModel";
    public LiveData<ResultBean<T>> liveData;

    /**
     * Collects every subscription made by loaddata so onCleared can dispose of them together.
     */
    public final CompositeDisposable mDisposable = new CompositeDisposable();


    public BaseModel(Application application) {
        super(application);
    }

    /**
     * Returned by loaddata in place of a request whenever the connection reports false.
     */
    private MutableLiveData NULL = new MutableLiveData() {
        @Override
        public void setValue(Object value) {
            super.setValue(value);
            NULL.setValue(null);
        }
    };

    public LiveData loaddata(Application application, Observable<ResultBean<T>> observable) {
        // switchMap stops forwarding the LiveData of the previous emission, so results from a
        // request started before a connectivity change no longer reach observers.
        LiveData liveData1 = Transformations.switchMap(NetUtils.netConnected(application), new Function<Boolean, LiveData<ResultBean<T>>>() {
            @Override
            public LiveData<ResultBean<T>> apply(Boolean input) {
                Log.i("danxx", "apply------>");
                if (!input) {
                    return NULL;
                }
                // A new holder for each connected emission, so every reconnect subscribes to the
                // same observable again and its results land in a separate LiveData.
                MutableLiveData mutableLiveData = new MutableLiveData<ResultBean<T>>();

                // Work runs on the io scheduler and results come back on the main thread, which
                // setValue requires.
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResultBean<T>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                LogUtils.i(TAG, "Disposable:==" + d.toString());
                                mDisposable.add(d);
                            }

                            @Override
                            public void onNext(ResultBean<T> result) {
                                LogUtils.i(TAG, "onNext:==");
                                // Only code 600 is published. Code 603 shows the server message as
                                // a short toast. Any other code, and any error, is only logged,
                                // which leaves the LiveData without a value.
                                if (result.getCode() == 600) {
                                    mutableLiveData.setValue(result);
                                } else if (result.getCode() == 603) {
                                   Toast.makeText(getApplication(), result.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.i(TAG, "onError:==" + e.getMessage());

                            }

                            @Override
                            public void onComplete() {
                                LogUtils.i(TAG, "onComplete:==");

                            }
                        });
                return mutableLiveData;
            }


        });
        return liveData1;

    }

    public LiveData<ResultBean<T>> getLiveObservableData() {
        return liveData;
    }

    public ObservableField<T> uiObservableData = new ObservableField<>();

    public void setUiObservableData(T data) {
        uiObservableData.set(data);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        LogUtils.d("========NewsViewModel--onCleared=========");
        // clear disposes of all tracked subscriptions but, unlike dispose, leaves the container
        // usable.
        mDisposable.clear();
    }

}
