package open.media.api.model.bean;

import app.data.api.model.bean.BaseResponse;

import org.json.JSONObject;

/**
 * 用户信息接口的返回（Gson 解析）：status、用户 model，ext 里有金币与 token。
 */
public class UserInfoResponse extends BaseResponse {
    private UserModel model;

    public UserModel getModel() {
        return model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject obj) {
        commonJsonObjToJavaBean(obj);
        return this;
    }

    public static class UserModel {
        private String id;
        private boolean newMember;
        private String time;

        public String getId() {
            return id;
        }

        public boolean isNewMember() {
            return newMember;
        }

        /** 注册时间 */
        public String getTime() {
            return time;
        }
    }
}
