/*
 * Shows the image whose path arrives under the "uri" extra in a crop view. The button saves the
 * cropped bitmap through BitmapUtil under the name "clipImg", reports RESULT_OK and closes. No
 * data intent is returned, so the caller has to locate the saved image itself.
 */
package com.ixvitro.paperplane.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixvitro.customview.MyCropView;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.BitmapUtil;

public class ClipActivity extends AppCompatActivity {

    private MyCropView myCropView;
    Button button;
    ImageView imageView;


    // CROP_IMAGE_PATH 是通过Intent传来的待裁剪图片的地址
    private static String CROP_IMAGE_PATH = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip);

        // The launching intent must carry extras; if it has none, getExtras() returns null and
        // this line throws.
        CROP_IMAGE_PATH = getIntent().getExtras().getString("uri");
        myCropView = (MyCropView) findViewById(R.id.mycropview);
        myCropView.setBmpPath(CROP_IMAGE_PATH);
        button = (Button) findViewById(R.id.button);
        imageView = (ImageView) findViewById(R.id.image);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BitmapUtil.saveBitmap(myCropView.getCroppedImage(), "clipImg");
                setResult(RESULT_OK);
                finish();
                imageView.setImageBitmap(myCropView.getCroppedImage());
            }
        });


    }

}
