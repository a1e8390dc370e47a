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

    Observable<Result<Version>> checkVersion(int type);

    Observable<Result<List<User>>> getUserList(String token);

    Observable<Result<Void>> updateUserInfo(String token, String name, long birthday, String calenderType,
                                            String sex, String leapMonth, String remark);

    Observable<Result<Void>> updateAvatar(String token, String ids);

    Observable<Result<Void>> addUser(String token, String id, String name, long birthday,
                                     String calenderType, String sex, String leapMonth, String remark);

    Observable<Result<Void>> deleteUser(String token, String id);
}
