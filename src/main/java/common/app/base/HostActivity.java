package common.app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 识别库页面的基类（IDTestActivity 继承它）：页面自己设置布局、处理权限和返回结果，基类不加别的
 */
public class HostActivity extends AppCompatActivity {
}
