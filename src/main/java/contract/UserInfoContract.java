package contract;

import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.model.entity.Version;

import java.util.List;

import io.reactivex.Observable;

/**
 * People-list model: the version check and the account's people on the server (updateUserInfo adds,
 * addUser updates, updateAvatar deletes several, deleteUser deletes one).
 */
public interface UserInfoContract {

    Observable<Result<Version>> checkVersion(int version);

    Observable<Result<List<User>>> getUserList(String id);

    Observable<Result<Void>> updateUserInfo(String id, String phone, long birthday, String name,
                                            String calenderType, String sex, String remark);

    Observable<Result<Void>> updateAvatar(String id, String avatar);

    Observable<Result<Void>> addUser(String id, String account, String username, long birthday,
                                     String remark, String type, String gender, String leapMonth);

    Observable<Result<Void>> deleteUser(String id, String targetId);
}
