/*
 * Base class for presenters fed by GetData. The response and error callbacks, both plain and
 * flag-tagged, do nothing by default, so subclasses override only the ones they use; getData is
 * the one abstract method.
 */
package com.main.online.presenter;

import android.content.Context;

import com.main.online.bean.BeanResponse;
import com.main.online.data.exception.ApiException;
import com.main.online.utils.KeyBoardUtils;

import java.util.Map;

public abstract class IPresenter {
    Context context=null;

    public IPresenter(Context con){
        context=con;
    }
    /**
     * Leaves context null, which makes hideKey return without doing anything.
     */
    IPresenter() {
    }


    public void httpRequest(BeanResponse res){

    }

    public void httpRequestError(ApiException e){}

    protected abstract void getData(Map<String,String> map, boolean showLoading);

    public void hideKey(){
        if(context==null){
            return;
        }
        KeyBoardUtils.closeKeybord(context);
    }

    public void httpRequestError(ApiException e, String flag) {

    }

    public void httpRequest(BeanResponse res,String flag){

    }
}
